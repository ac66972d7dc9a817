package com.quadero.FreeCall.model;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

/**
 * One call made to a replacement number, with the time CalllogManager stamped on it.
 */
@Table(name = "call_log")
public class CallLog extends Entity {

    @Column
    public String company;

    @Column
    public String original_number;

    @Column
    public String replacement_number;

    /**
     * Stored as text with two digits per time field and a four-digit year; create overwrites any
     * value set beforehand.
     */
    @Column
    public String time;
}
