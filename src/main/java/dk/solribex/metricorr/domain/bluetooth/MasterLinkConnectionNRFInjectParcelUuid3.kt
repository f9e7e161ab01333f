/*
 * A function object that resolves a ParcelUuid from a Koin scope only when invoked, passing along
 * the qualifier and parameters it was built with.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.os.ParcelUuid
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MasterLinkConnectionNRFInjectParcelUuid3(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> ParcelUuid {
    override fun invoke(): ParcelUuid {
        return scope.get(ParcelUuid::class, qualifier, parameters)
    }
}
