/*
 * Declares the dependencies that a background worker needs for network work: a database, a web API
 * client and a Gson instance, which each implementer supplies.
 */
package dk.solribex.metricorr.domain.repository.work

import com.google.gson.Gson

import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.domain.database.MetriCorrDatabase

interface ApiWorker {

    /** Shorthand variable for dependency injection of database. */
    val db: MetriCorrDatabase

    /** Shorthand variable for dependency injection of api. */
    val api: WebApi

    /** Shorthand variable for dependency injection of gson. */
    val gson: Gson

}
