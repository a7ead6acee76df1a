/*
 * Mutable holder for thirteen strings describing one job for the current day: ticket, manager and
 * engineer with their ids, visit date and time, machine and serial number, two coverage values,
 * coverage details and priority. Each accessor reads or replaces a single field with no checks, so
 * fields stay null until set.
 */
package com.bellemex.model;

public class TodayWork {
    /**
     * The fields are package-private, so classes in com.bellemex.model can set them without the
     * accessors. The ticket field and its accessors use the spelling tickectNo.
     */
    String tickectNo, manager, managerId, serviceEngineer, serviceEngineerId, visitDate, visitTime, machine,
            machineSlNo, machineCoverage, coverageDetails, priority,coverage;

    /**
     * coverage and machineCoverage are two distinct fields; setting one does not affect the other.
     */
    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getTickectNo() {
        return tickectNo;
    }

    public void setTickectNo(String tickectNo) {
        this.tickectNo = tickectNo;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * The manager's id is held apart from the name, and nothing here keeps the two in step.
     */
    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getServiceEngineer() {
        return serviceEngineer;
    }

    public void setServiceEngineer(String serviceEngineer) {
        this.serviceEngineer = serviceEngineer;
    }

    public String getServiceEngineerId() {
        return serviceEngineerId;
    }

    public void setServiceEngineerId(String serviceEngineerId) {
        this.serviceEngineerId = serviceEngineerId;
    }

    /**
     * Date and time are separate free-form strings, and nothing parses or merges them.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    /**
     * A String keeps serial numbers with leading zeros or letters unchanged.
     */
    public String getMachineSlNo() {
        return machineSlNo;
    }

    public void setMachineSlNo(String machineSlNo) {
        this.machineSlNo = machineSlNo;
    }

    public String getMachineCoverage() {
        return machineCoverage;
    }

    public void setMachineCoverage(String machineCoverage) {
        this.machineCoverage = machineCoverage;
    }

    public String getCoverageDetails() {
        return coverageDetails;
    }

    public void setCoverageDetails(String coverageDetails) {
        this.coverageDetails = coverageDetails;
    }

    /**
     * Priority is plain text, so comparing values compares characters, not ranks.
     */
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
