package com.quadero.FreeCall.model;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

/**
 * A company's number and the ordinary number to ring instead; stored rows are the favourites.
 */
@Table(name = "number")
public class Number extends Entity {

    @Column
    public String company;

    // Unique, so that saving the same number again stores no second row.
    @Column(unique = true)
    public String original_number;

    @Column
    public String replacement_number;

    /**
     * Nullable, though the parser gives an empty string rather than null when a row has no
     * information.
     */
    @Column(nullable = true)
    public String otherInformation;
}
