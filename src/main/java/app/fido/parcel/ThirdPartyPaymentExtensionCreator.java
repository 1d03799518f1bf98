/*
 * Rebuilds a GoogleThirdPartyPaymentExtension from a Parcel in the SafeParcel field format by
 * reading the boolean in field 1, ignoring other fields, and verifying that the read ended at the
 * object's end.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class ThirdPartyPaymentExtensionCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // m marks where this object's data ends in the Parcel; field reads stay inside it, and the
        // loop ends once the position reaches it.
        int m = SafeParcelReader.validateObjectHeader(parcel);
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
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new GoogleThirdPartyPaymentExtension(flag);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new GoogleThirdPartyPaymentExtension[i];
    }
}
