/*
 * Rebuilds a zzab from a Parcel in the SafeParcel field format, keeping the long value in field 1
 * and skipping other fields before checking that the read ended at the object's end.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        long flag = 0L;
        while(true) {
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 1:
                    // A repeated field 1 keeps the last value; with none, the constructor gets 0.
                    flag = SafeParcelReader.readLong(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        // Throws unless reading stopped exactly at m.
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new zzab(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzab[i];
    }
}
