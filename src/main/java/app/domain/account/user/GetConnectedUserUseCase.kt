package app.domain.account.user

class GetConnectedUserUseCase(private val repository: UserRepository) {

    /**
     * Get the connected user.
     *
     * @throws IllegalStateException if there is no connected user.
     */
    suspend operator fun invoke(): User {
        // A null user becomes an exception, so callers never receive null.
        return repository.getUser() ?: throw IllegalStateException("There is no connected user")
    }

}
