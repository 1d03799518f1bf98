/*
 * Reads a zzf from a Parcel in the SafeParcel field format: fields 1 and 2 each hold a byte array,
 * and both are turned into ByteSequence values, in that order, before the constructor runs.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzf;

import bytes.ByteSequence;

public final class BytePairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        ByteSequence flag = null;
        byte[] crypto = null;
        byte[] sig = null;
        while(true) {
            if (parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(temp)) {
                case 1:
                    crypto = SafeParcelReader.createByteArray(parcel, temp);
                    break;

                case 2:
                    sig = SafeParcelReader.createByteArray(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        // A missing field 1 gives null for the first argument; a missing field 2 falls back to
        // flag, which this method never assigns, so that argument is null too.
        return new zzf(crypto == null ? null : ByteSequence.copyFrom(crypto, 0, crypto.length), sig != null ? ByteSequence.copyFrom(sig, 0, sig.length) : flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzf[i];
    }
}
