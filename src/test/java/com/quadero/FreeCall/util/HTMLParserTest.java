/*
 * Feeds HTMLParser hand-built tables and checks which rows become Number records. The first case
 * shows the rules by example: the five-cell header row and the seven-cell row give nothing, the
 * Acme row gives one record each for its 0870 and 0844 cells but none for 0800-FREE, and the
 * NoInfo row gives one. That makes three records, in row and cell order.
 */
package com.quadero.FreeCall.util;

import com.quadero.FreeCall.model.Numbers;

import org.jsoup.Jsoup;
import org.junit.Test;

import static org.junit.Assert.*;

public class HTMLParserTest {

    private static Numbers parse(String rows) {
        // Nests the rows in a boardcontainer div, where the parser looks for the results table.
        return HTMLParser.parse(Jsoup.parse("<div class=\"boardcontainer\"><table>" + rows + "</table></div>"));
    }

    @Test
    public void readsOneRecordForEachValidOriginalOfSixCellRows() {
        Numbers numbers = parse(
                "<tr><td>Company</td><td>0870</td><td>0844</td><td>Alternative</td><td>Freephone</td></tr>"
                + "<tr><td>Seven</td><td>08700000001</td><td></td><td>01610000001</td><td></td><td>*x</td><td>extra</td></tr>"
                + "<tr><td>Acme</td><td>0870&nbsp;123 4567</td><td>0844 123&nbsp;4567</td><td>0161 123 4567</td>"
                + "<td>0800-FREE</td><td>*Open late</td></tr>"
                + "<tr><td>NoInfo</td><td>08709999999</td><td></td><td>01619999999</td><td></td><td></td></tr>");
        assertEquals(3, numbers.size());
        assertEquals("08701234567", numbers.get(0).original_number);
        // The second record is Acme's 0844 number, with the non-breaking space and ordinary spaces
        // removed.
        assertEquals("08441234567", numbers.get(1).original_number);
        assertEquals("01611234567", numbers.get(1).replacement_number);
        // The leading star of the info cell is dropped.
        assertEquals("Open late", numbers.get(1).otherInformation);
        // An empty info cell gives an empty string, not null.
        assertEquals("", numbers.get(2).otherInformation);
    }

    @Test
    public void skipsRowsWithoutValidReplacementOrOriginal() {
        Numbers numbers = parse(
                "<tr><td>NoReplacement</td><td>08701234567</td><td></td><td>unknown</td><td></td><td>*</td></tr>"
                + "<tr><td>NoOriginal</td><td>0870</td><td></td><td>01611234567</td><td></td><td>*</td></tr>");
        // Neither row is kept: one has "unknown" as its alternative, the other only the prefix
        // 0870 as its original.
        assertTrue(numbers.isEmpty());
    }

    @Test
    public void pageWithoutResultsTableGivesNull() {
        // Without the table the result is null rather than an empty list, which
        // SearchIntentService turns into an empty Numbers.
        assertNull(HTMLParser.parse(Jsoup.parse("<div class=\"boardcontainer\">No results</div>")));
    }
}
