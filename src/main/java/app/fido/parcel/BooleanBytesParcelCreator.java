/*
 * Reads a zzh back from a Parcel in the SafeParcel field format, taking a boolean from field 1 and
 * a byte array from field 2, and wraps the array in a ByteSequence before constructing the result.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzh;

import bytes.ByteSequence;

public final class BooleanBytesParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        ByteSequence flag = null;
        byte[] sig = null;
        boolean used = false;
        while(true) {
            if (parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(temp)) {
                case 1:
                    used = SafeParcelReader.readBoolean(parcel, temp);
                    break;

                case 2:
                    sig = SafeParcelReader.createByteArray(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        // When field 2 was present, its bytes span offset 0 to sig.length, so a 16-byte array
        // gives a 16-byte sequence; when it is absent, flag is passed instead, and nothing here
        // assigns flag, so it stays null.
        return new zzh(used, sig != null ? ByteSequence.copyFrom(sig, 0, sig.length) : flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzh[i];
    }
}
