/*
 * Rebuilds a zzs from a Parcel in the SafeParcel field format by reading field 1 as a typed list
 * whose elements are each created through zzq.CREATOR, then handing that list to the constructor.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null, not an empty list, when field 1 is absent.
        ArrayList<zzq> flag = null;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    flag = SafeParcelReader.createTypedList(parcel, temp, zzq.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzs(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
