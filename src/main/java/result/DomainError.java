/*
 * Base type for the error kinds carried by DomainException; it has no fields.
 */
package result;

public class DomainError {
}
