/*
 * Reads a zzak from a Parcel in the SafeParcel field format, keeping only the array of byte arrays
 * in field 1 and skipping fields with any other id.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzak;

public final class ByteArrayArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        byte[][] flag = null;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    // A repeated field 1 overwrites the earlier value, so the last one wins; with
                    // no field 1 the constructor receives null.
                    flag = SafeParcelReader.createByteArrayArray(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzak(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
