/*
 * Looks up the current username, then loads that user's full record.
 */
package dk.solribex.metricorr.ui.ml.datalogging.configuration

import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.UserDao

class CurrentUserFetcher(private val presenter: MasterLinkConfigurationPresenterImpl) {

    suspend operator fun invoke(): User {
        // Both DAOs come from Koin's root scope.
        return presenter.getKoin().rootScope.get<UserDao>().getUser(presenter.getKoin().rootScope.get<CurrentUserDao>().getCurrentUser().username)
    }
}
