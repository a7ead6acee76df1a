package com.bellemex.model;

/**
 * One entry of the manager's assigned work list: the same record as the engineer's assigned
 * service, read there with these names for the ticket number and the employee ids.
 */
public class AssignedWork extends AssignedService_Enginner_Model {

    public String getTickectNo() {
        return getTicketNo();
    }

    public void setTickectNo(String tickectNo) {
        setTicketNo(tickectNo);
    }

    public String getAllocatedToEmpid() {
        return getAllocatedToEmpId();
    }

    public void setAllocatedToEmpid(String allocatedToEmpid) {
        setAllocatedToEmpId(allocatedToEmpid);
    }

    public String getAllocatedByEmpid() {
        return getAllocatedByEmpId();
    }

    public void setAllocatedByEmpid(String allocatedByEmpid) {
        setAllocatedByEmpId(allocatedByEmpid);
    }
}
