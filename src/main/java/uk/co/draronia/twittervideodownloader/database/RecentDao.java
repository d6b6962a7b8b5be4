/*
 * Declares the reads and writes on the Recent table that RecentDaoImpl carries out.
 */
package uk.co.draronia.twittervideodownloader.database;

import java.util.List;

public interface RecentDao {

    void insert(Recent recent);

    void deleteById(String id);

    void deleteAll();

    io.reactivex.Single<List<Recent>> getAllRecents();
}
