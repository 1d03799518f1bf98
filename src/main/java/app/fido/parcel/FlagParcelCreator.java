/*
 * Rebuilds a zzz from a Parcel in the SafeParcel field format: the boolean in field 1 is the only
 * value kept, and fields with other ids are skipped by size.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    // If field 1 appears twice, the later value replaces the earlier one; if it
                    // never appears, false is used.
                    flag = SafeParcelReader.readBoolean(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzz(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
