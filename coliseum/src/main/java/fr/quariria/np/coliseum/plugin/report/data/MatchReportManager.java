/*
 * Stores coliseum match reports keyed by a string id and creates new ones. createReport fills a
 * fresh MatchReportData, puts it into the manager's data map under its id and then saves it, so
 * the report is already in memory when the save runs.
 */
package fr.quariria.np.coliseum.plugin.report.data;

import fr.quariria.core.plugin.data.AbstractManager;

import java.util.List;
import java.util.UUID;

public class MatchReportManager extends AbstractManager<MatchReportData, String> {

    public MatchReportManager() {
        super("Coliseum/Report", true, MatchReportData::new);
    }

    @Override
    public Class<MatchReportData> getChildClass() {
        return MatchReportData.class;
    }

    /**
     * Creates, caches and saves one finished match's report under a fresh random id.
     */
    public MatchReportData createReport(String arenaId, long startedAt, long finishedAt, int waveReached,
                                        List<MatchPlayerStats> players) {
        MatchReportData report = new MatchReportData();
        // The id is set first because the map put and the save below both key on it; a random UUID
        // makes every call a new report, even with identical arguments.
        report.setUniqueDataId(UUID.randomUUID().toString());
        report.setArenaId(arenaId);
        report.setStartedAt(startedAt);
        report.setFinishedAt(finishedAt);
        report.setWaveReached(waveReached);
        report.setPlayers(players);
        this.getData().put(report.getUniqueDataId(), report);
        this.saveData(report);
        return report;
    }

}
