/*
 * Rebuilds a zzad from a Parcel in the SafeParcel field format: the boolean in field 1 goes to the
 * constructor, defaulting to false when absent.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzad;

public final class ToggleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            // Each header carries a field id and a size; the id chooses the branch, and the size
            // lets skipUnknownField step over ids this switch does not handle.
            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzad(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }
}
