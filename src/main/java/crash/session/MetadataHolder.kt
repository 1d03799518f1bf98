/*
 * Holds a UserMetadata instance in a private field and exposes nothing else.
 */
package crash.session

import crash.metadata.UserMetadata

class MetadataHolder(private val metadata: UserMetadata)
