/*
 * Rebuilds a UserVerificationMethodExtension from a Parcel in the SafeParcel field format by
 * reading the boolean in field 1 and skipping any other field.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

public final class UserVerificationExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        // Reads field after field while the position is still inside this object; ensureAtEnd then
        // requires the position to land exactly on m.
        while(parcel.dataPosition() < m) {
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
        return new UserVerificationMethodExtension(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Lets Parcel build typed arrays of this type, sized i, with every slot null.
        return new UserVerificationMethodExtension[i];
    }
}
