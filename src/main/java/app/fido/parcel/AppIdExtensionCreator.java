/*
 * Turns a Parcel written in the SafeParcel field format back into a FidoAppIdExtension: it walks
 * the field headers inside the object's bounds, keeps the string from field 2 and ignores the
 * rest.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

public final class AppIdExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
        String flag = null;
        while(true) {
            // m is the position just past this object's data, so the loop stops at the object's
            // end rather than the Parcel's end; if field 2 is absent the extension gets null.
            if(parcel.dataPosition() >= m) {
                break;
            }

            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 2:
                    flag = SafeParcelReader.createString(parcel, temp);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new FidoAppIdExtension(flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FidoAppIdExtension[i];
    }
}
