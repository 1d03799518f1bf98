/*
 * Collects a FieldValidator for each constrained field of a class and runs them all against one
 * object. The constructor builds a dotted path and walks the class hierarchy. FieldValidator
 * builds a nested FieldCollector for @Nested fields, so the two classes recurse into field types.
 */
package validation;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldCollector {
    private final List validators = new ArrayList();
    private final String path;

    // Walks the class hierarchy from the root down and keeps every field that carries constraints.
    private void collectFields(Class cls) throws KfsValidationException {
        if (cls != null) {
            collectFields(cls.getSuperclass());
            for (Field field : cls.getDeclaredFields()) {
                FieldValidator fv = new FieldValidator(this.path, field);
                if (fv.hasConstraints()) {
                    this.validators.add(fv);
                }
            }
        }
    }

    public FieldCollector(Class cls) throws KfsValidationException {
        this(null, cls);
    }

    public FieldCollector(String parenPath, Class cls) throws KfsValidationException {
        // With parent "Order" and class Address the path is "Order.Address"; with no parent it is
        // just "Address".
        this.path = parenPath != null ? parenPath + "." + cls.getSimpleName() : cls.getSimpleName();
        collectFields(cls);
    }

    public boolean hasConstraints() {
        return this.validators.size() > 0;
    }

    public void validate(Object o) throws KfsValidationException {
        // A null object, such as an unset nested field, is skipped without error.
        if (o != null) {
            for (FieldValidator validator : (List<FieldValidator>) this.validators) {
                if (validator.hasConstraints()) {
                    validator.validate(o);
                }
            }
        }
    }
}
