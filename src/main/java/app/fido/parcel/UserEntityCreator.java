/*
 * Rebuilds a PublicKeyCredentialUserEntity from a Parcel in the SafeParcel field format: field 2
 * is a byte array, fields 3, 4 and 5 are strings, and all four go to the constructor in field
 * order.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class UserEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        // Every value starts null, so any field missing from the Parcel reaches the constructor as
        // null.
        byte[] id = null;
        String name = null;
        String dispName = null;
        String icon = null;
        while(parcel.dataPosition() < m) {
            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 2:
                    id = SafeParcelReader.createByteArray(parcel, temp);
                    break;

                case 3:
                    name = SafeParcelReader.createString(parcel, temp);
                    break;

                case 4:
                    dispName = SafeParcelReader.createString(parcel, temp);
                    break;

                case 5:
                    icon = SafeParcelReader.createString(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        // With data starting at 20 and a size of 64, m is 84, and the decode fails unless the last
        // field ends exactly there.
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new PublicKeyCredentialUserEntity(id, name, dispName, icon);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialUserEntity[i];
    }
}
