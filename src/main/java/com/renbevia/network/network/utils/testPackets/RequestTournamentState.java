/*
 * Filter params for a tournament list request, serialized by Gson under snake_case keys. Callers
 * set the fields directly or through setters. Neither path validates anything: ids, status, stage
 * and type are plain ints, and the dates are plain strings whose format is not checked. toString
 * gives a readable dump for logging.
 */
package com.renbevia.network.network.utils.testPackets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RequestTournamentState {

    @Expose
    @SerializedName("tournament_id")
    public int tournamentId;
    /**
     * The list fields stay null until they are set, while the int and boolean fields default to 0
     * and false. A filter that is never touched therefore still has concrete numeric and boolean
     * values.
     */
    @Expose
    @SerializedName("tournament_id_list")
    public List<Integer> tournamentIdList = null;
    @Expose
    @SerializedName("registration_status")
    public int registrationStatus;
    @Expose
    @SerializedName("registration_started")
    public boolean registrationStarted;
    @Expose
    @SerializedName("stage")
    public int stage;
    /**
     * Any string is accepted here, and the date format is whatever the caller supplies.
     */
    @Expose
    @SerializedName("from_date")
    public String fromDate;
    @Expose
    @SerializedName("to_date")
    public String toDate;
    @Expose
    @SerializedName("type_id")
    public int typeId;
    @Expose
    @SerializedName("stage_list")
    public List<Integer> stageList = null;


    public int getTournamentId() {
        return tournamentId;
    }

    public List<Integer> getTournamentIdList() {
        return tournamentIdList;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public boolean isRegistrationStarted() {
        return registrationStarted;
    }

    public int getStage() {
        return stage;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public int getTypeId() {
        return typeId;
    }

    public List<Integer> getStageList() {
        return stageList;
    }

    /**
     * The fields are public, so these setters and direct assignment change the same state. Neither
     * path checks the value.
     */
    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * object.
     */
    public void setTournamentIdList(List<Integer> tournamentIdList) {
        this.tournamentIdList = tournamentIdList;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public void setRegistrationStarted(boolean registrationStarted) {
        this.registrationStarted = registrationStarted;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setStageList(List<Integer> stageList) {
        this.stageList = stageList;
    }

    /**
     * The dates are wrapped in single quotes and the lists print through their own toString, so
     * null values print as null. For example, with tournamentId 5 and nothing else set, the output
     * begins RequestTournamentState{tournamentId=5, tournamentIdList=null, registrationStatus=0,
     * and includes fromDate='null'.
     */
    @Override
    public String toString() {
        return "RequestTournamentState{" +
                "tournamentId=" + tournamentId +
                ", tournamentIdList=" + tournamentIdList +
                ", registrationStatus=" + registrationStatus +
                ", registrationStarted=" + registrationStarted +
                ", stage=" + stage +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", typeId=" + typeId +
                ", stageList=" + stageList +
                '}';
    }
}
