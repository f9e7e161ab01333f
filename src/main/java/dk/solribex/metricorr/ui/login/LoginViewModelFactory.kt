/*
 * Creates LoginViewModel with a LoginRepository resolved from Koin. Any other requested class
 * makes create throw IllegalArgumentException.
 */
package dk.solribex.metricorr.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dk.solribex.metricorr.domain.repository.LoginRepository

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
class LoginViewModelFactory() : ViewModelProvider.Factory, KoinComponent {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            // by inject() resolves lazily, so Koin supplies the repository when it is first read
            // on the next line.
            val loginRepository: LoginRepository by inject()
            return LoginViewModel(loginRepository = loginRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
