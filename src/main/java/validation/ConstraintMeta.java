/*
 * Builds the metadata for one constraint annotation on one field. The constructor records the
 * field path and the annotation, then asks ValidatorFactory for a validator class keyed by the
 * annotation type and the field's type. If that class cannot be instantiated, the reflection error
 * becomes a KfsValidationException whose message names the field path.
 */
package validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

import validators.ValidatorFactory;

public class ConstraintMeta {
    private final Annotation annotation;
    private final String name;

    public void validate(Object o) {
    }

    public ConstraintMeta(String fieldPath, Annotation annotation, Class cls) throws KfsValidationException {
        try {
            this.name = fieldPath;
            this.annotation = annotation;
            // Instantiates the validator registered for this annotation and field type.
            ValidatorFactory.findValidatorClass(annotation.annotationType(), cls).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new KfsValidationException("create constraint meta data for field:" + fieldPath + " failed, " + e.getMessage());
        }
    }
}
