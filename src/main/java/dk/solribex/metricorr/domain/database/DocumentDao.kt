/*
 * Looks up one stored document row by its document_name primary key, on top of the inherited
 * insert, update, upsert and delete.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Dao
import androidx.room.Query
import dk.solribex.metricorr.domain.repository.DocumentsRepository

@Dao
abstract class DocumentDao: BaseDao<DocumentsRepository.Document>() {

    @Query("select * from document where document_name = :documentName")
    abstract suspend fun getDocument(documentName: String): DocumentsRepository.Document?
}
