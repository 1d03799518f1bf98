/*
 * Rebuilds a PublicKeyCredentialParameters from a Parcel in the SafeParcel field format, reading a
 * string from field 2 and a boxed integer from field 3.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class CredentialParametersCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        // Boxed, so a missing field 3 reaches the constructor as null rather than 0.
        Integer algorithm = null;
        while(parcel.dataPosition() < m) {
            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 2:
                    id = SafeParcelReader.createString(parcel, temp);
                    break;

                case 3:
                    algorithm = SafeParcelReader.readIntegerObject(parcel, temp);
                    break;

                default:
                    // Unknown field ids are stepped over by their declared size, which lets the
                    // loop continue to the next header.
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new PublicKeyCredentialParameters(id, algorithm);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialParameters[i];
    }
}
