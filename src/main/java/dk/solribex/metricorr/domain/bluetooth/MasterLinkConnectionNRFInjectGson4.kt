/*
 * A function object that fetches a Gson instance from a Koin scope on each invoke, with the
 * qualifier and parameter definition given at construction.
 */
package dk.solribex.metricorr.domain.bluetooth

import com.google.gson.Gson
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MasterLinkConnectionNRFInjectGson4(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> Gson {
    override fun invoke(): Gson {
        return scope.get(Gson::class, qualifier, parameters)
    }
}
