/*
 * Rebuilds a zzu from a Parcel in the SafeParcel field format by reading the boolean in field 1,
 * skipping any other field, and passing the result to the constructor.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class EnabledParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        // False when field 1 is missing.
        boolean flag = false;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        // Stops the decode with an error unless the position is exactly m after the last field.
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzu(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzu[i];
    }
}
