/*
 * Rebuilds an AuthenticationExtensionsCredPropsOutputs from a Parcel in the SafeParcel field
 * format by reading the single boolean in field 1 and passing it to the constructor.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CredPropsOutputsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        // Stays false when field 1 is missing, so an object written with no fields decodes to
        // false rather than failing.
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
        // Fails the decode unless reading ended exactly at m, which catches a field whose size ran
        // past the object's bounds.
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new AuthenticationExtensionsCredPropsOutputs(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthenticationExtensionsCredPropsOutputs[i];
    }
}
