/*
 * Defers a Koin lookup behind a plain function value: each invoke call asks the stored scope for a
 * ParcelUuid, using the saved qualifier and parameters.
 */
package dk.solribex.metricorr.domain.bluetooth

import android.os.ParcelUuid
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MasterLinkConnectionNRFInjectParcelUuid2(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> ParcelUuid {
    override fun invoke(): ParcelUuid {
        return scope.get(ParcelUuid::class, qualifier, parameters)
    }
}
