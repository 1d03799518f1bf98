/*
 * Rebuilds a PublicKeyCredentialDescriptor from a Parcel in the SafeParcel field format. It
 * gathers a string from field 2, a byte array from field 3 and a typed list of Transport from
 * field 4, then checks that the object was consumed exactly.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class CredentialDescriptorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position just past the object; for example, data
        // starting at 12 with a size of 40 gives 52, and the loop below reads headers only while
        // the position is below that.
        int m = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        byte[] creds = null;
        ArrayList<Transport> trans = null;
        while(parcel.dataPosition() < m) {
            int temp = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(temp)) {
                case 2:
                    id = SafeParcelReader.createString(parcel, temp);
                    break;

                case 3:
                    creds = SafeParcelReader.createByteArray(parcel, temp);
                    break;

                case 4:
                    // Each list element is rebuilt through Transport.CREATOR.
                    trans = SafeParcelReader.createTypedList(parcel, temp, Transport.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, m);
        return new PublicKeyCredentialDescriptor(id, creds, trans);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialDescriptor[i];
    }
}
