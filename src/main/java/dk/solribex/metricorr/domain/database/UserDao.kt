/*
 * Room data-access object for the user table: suspending reads of usernames or one user, plus a
 * bulk delete.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Dao
import androidx.room.Query
import dk.solribex.metricorr.data.model.user.User

/**
 * User DAO.
 */
@Dao
abstract class UserDao : BaseDao<User>() {

    @Query("SELECT username FROM user")
    abstract suspend fun getAllUsernames(): List<String>

    @Query("SELECT * FROM user WHERE username=:currentUserName")
    abstract suspend fun getUser(currentUserName: String): User

    /**
     * Removes every row, with no condition.
     */
    @Query("DELETE FROM user")
    abstract suspend fun deleteAllUsers()
}
