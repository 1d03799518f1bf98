/*
 * Rebuilds a zzag from a Parcel in the SafeParcel field format, keeping the string in field 1 and
 * passing null when that field is missing.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        String flag = null;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    flag = SafeParcelReader.createString(parcel, temp);
                    break;

                default:
                    // Other ids are skipped by their declared size, so extra fields written
                    // alongside field 1 do not stop the decode.
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzag(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzag[i];
    }
}
