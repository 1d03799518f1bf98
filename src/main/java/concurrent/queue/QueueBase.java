/*
 * Base queue contract with clear, isEmpty, offer and a poll that may throw several checked
 * exceptions.
 */
package concurrent.queue;

import android.content.IntentSender;

import androidx.credentials.exceptions.GetCredentialUnknownException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException;

import java.io.IOException;

import org.json.JSONException;

public interface QueueBase {
  /**
   * Clears the queue.
   */
  void clear();

  boolean isEmpty();

  boolean offer(Object element);

  /**
   * Subtypes such as PollableQueue may redeclare poll without these exceptions.
   */
  Object poll() throws IntentSender.SendIntentException, GetCredentialUnknownException, GoogleIdTokenParsingException, IOException, JSONException;

}
