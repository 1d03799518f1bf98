/*
 * Validates one reflected field. It reads the field's value from an instance and passes it to each
 * ConstraintMeta and, for a nested field, to a FieldCollector built for the field's type. The
 * constructor sorts the annotations once, so validate only replays the prepared checks.
 */
package validation;

import annotations.Constraint;
import annotations.Nested;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import util.Strings;

public class FieldValidator {
    private final List constraints = new ArrayList();
    private final Field field;
    private final String path;
    private FieldCollector nestedValidator;

    public FieldValidator(String parentPath, Field field) throws KfsValidationException {
        this.path = parentPath;
        this.field = field;
        // Needed so that field.get in validate can read private fields without an
        // IllegalAccessException.
        field.setAccessible(true);
        Annotation[] annotations = field.getDeclaredAnnotations();
        int length = annotations.length;
        int i = 0;
        while (i < length) {
            Annotation annotation = annotations[i];
            // Only annotations whose own type is marked @Constraint count, so Nested must carry
            // @Constraint itself to reach the else branch.
            if (annotation.annotationType().getAnnotation(Constraint.class) != null) {
                if (annotation.annotationType() != Nested.class) {
                    this.constraints.add(new ConstraintMeta(fieldPath(), annotation, field.getType()));
                } else {
                    // The nested collector extends the parent path, not the field path: parent
                    // "Order" and field type Address give paths like "Order.Address.city".
                    this.nestedValidator = new FieldCollector(parentPath, field.getType());
                }
            }
            i++;
        }
    }

    private String fieldPath() {
        return this.path + "." + this.field.getName();
    }

    public boolean hasConstraints() {
        return this.constraints.size() > 0 || this.nestedValidator != null;
    }

    public void validate(Object instance) throws KfsValidationException {
        try {
            // An unset reference field reads as null, and the nested collector then skips it.
            Object fieldValue = this.field.get(instance);
            for (ConstraintMeta constraint : (List<ConstraintMeta>) this.constraints) {
                constraint.validate(fieldValue);
            }
            if (this.nestedValidator != null) {
                this.nestedValidator.validate(fieldValue);
            }
        } catch (IllegalAccessException e) {
            throw new KfsValidationException(Strings.builder("field validate failed:").append(e.getMessage()).toString());
        }
    }
}
