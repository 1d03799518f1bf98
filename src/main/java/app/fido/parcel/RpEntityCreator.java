/*
 * Rebuilds a PublicKeyCredentialRpEntity from a Parcel in the SafeParcel field format by reading
 * three strings from fields 2, 3 and 4 and passing them to the constructor in that order.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class RpEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);

        String id = null;
        String name = null;
        String icon = null;
        // Fields may arrive in any order, since each header's id picks the variable; any of the
        // three that is absent stays null.
        while(parcel.dataPosition() < m) {
            int temp = SafeParcelReader.readHeader(parcel);

            switch(SafeParcelReader.getFieldId(temp)) {
                case 2:
                    id = SafeParcelReader.createString(parcel, temp);
                    break;

                case 3:
                    name = SafeParcelReader.createString(parcel, temp);
                    break;

                case 4:
                    icon = SafeParcelReader.createString(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        // Argument order follows the field ids, not the order in which fields were read.
        return new PublicKeyCredentialRpEntity(id, name, icon);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new PublicKeyCredentialRpEntity[i];
    }
}
