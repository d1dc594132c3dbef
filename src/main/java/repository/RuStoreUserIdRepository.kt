/*
 * getUserId suspends, so only coroutines or suspend functions can call it.
 */
package repository

import model.UserId

interface RuStoreUserIdRepository {
    suspend fun getUserId(): UserId
}
