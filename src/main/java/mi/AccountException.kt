package mi

/**
 * A refusal of an account request whose message is meant for the user.
 */
class AccountException(message: String?) : Exception(message)
