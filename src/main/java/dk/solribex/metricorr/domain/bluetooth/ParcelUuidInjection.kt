/*
 * Wraps a Koin lookup as a function object: each call resolves a fresh ParcelUuid from the stored
 * scope, qualifier and parameters, with nothing cached.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.os.ParcelUuid
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ParcelUuidInjection(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ParcelUuid {

    override operator fun invoke(): ParcelUuid =
        scope.get(qualifier = qualifier, parameters = parameters)
}
