/*
 * One-argument untyped function whose body may throw the listed credential, intent, parsing, I/O
 * and JSON exceptions. Callers must catch or declare the checked ones.
 */
package app.functional;

import android.content.IntentSender;

import androidx.credentials.exceptions.GetCredentialUnknownException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException;

import java.io.IOException;

import org.json.JSONException;

public interface ThrowingFunction {
    Object apply(Object object)
            throws IntentSender.SendIntentException, GetCredentialUnknownException, GoogleIdTokenParsingException, IOException, JSONException;
}
