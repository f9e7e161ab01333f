/*
 * Backs the login screen. loginDataChanged turns typed input into a loginFormState, and login runs
 * the repository call on viewModelScope and posts a LoginResult to loginResult. Both outputs are
 * LiveData set through value, so each update replaces the previous one.
 */
package dk.solribex.metricorr.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import dk.solribex.metricorr.data.api.APIError
import dk.solribex.metricorr.domain.repository.LoginRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

import timber.log.Timber

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel(), KoinComponent {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    fun login(username: String, password: String) {
        // The handler only logs exceptions that escape the coroutine, because a failed login is
        // caught by runCatching and reported through loginResult.
        val handler = CoroutineExceptionHandler { _, exception -> Timber.e(exception) }
        viewModelScope.launch(handler) {
            // recoverCatching throws from inside its own catch, so every failure ends up as a
            // Failure holding an APIError that wraps the original exception.
            val result = runCatching { loginRepository.login(username, password)}.recoverCatching { ex -> throw APIError(ex)}
            if (result.isSuccess) {
                val user = LoggedInUserView(displayName = result.getOrThrow()!!.username)
                _loginResult.value = LoginResult(success = user)
            } else {
                with(result.exceptionOrNull()) {
                    this?.printStackTrace()
                    // Uses the APIError's message when it is non-null. Otherwise it falls back to
                    // ERROR_LOGIN_FAILED, read from the App instance in Koin's root scope.
                    _loginResult.value = LoginResult(error = this?.localizedMessage
                        ?: getKoin().rootScope.get<App>().getString(R.string.ERROR_LOGIN_FAILED)
                    )
                }
            }
        }
    }

    /**
     * Username is checked first, so only one error shows at a time. A blank username with a blank
     * password yields only the username error, while "a" with " " yields the password error.
     */
    fun loginDataChanged(username: String, password: String) {
        if (!isUserNameValid(username)) {
            _loginForm.value = LoginFormState(R.string.ERROR_INVALID_USERNAME)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.ERROR_INVALID_PASSWORD)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    // A username is valid when it is not blank
    private fun isUserNameValid(username: String): Boolean {
        return username.isNotBlank()
    }

    // A password is valid when it is not blank
    private fun isPasswordValid(password: String): Boolean {
        return password.isNotBlank()
    }

}
