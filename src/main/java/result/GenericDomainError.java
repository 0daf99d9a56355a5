/*
 * A concrete DomainError subclass that adds no fields or behavior.
 */
package result;

public class GenericDomainError extends DomainError {
}
