package ji

/**
 * The password rule of a new account: at least [MIN_LENGTH] characters.
 */
class IsPasswordValidForAccountCreationUseCase {
    operator fun invoke(password: String): Boolean = password.length >= MIN_LENGTH

    companion object {
        const val MIN_LENGTH = 8
    }
}
