/*
 * Turns a scraped HTML page into a Numbers list. parse reads the first table under
 * div.boardcontainer and handles each row with exactly six cells. It strips spaces from the number
 * cells and keeps only those that ValidatePhoneNumber accepts as 5 to 12 digits. A row with a
 * valid replacement yields one Number per valid original column (0870, 0844, freephone), each
 * sharing the company, replacement and extra information. The static list is reset at the start of
 * each call.
 */
package com.quadero.FreeCall.util;

import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.model.Numbers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLParser {

    private static Number  number;
    private static Numbers numbers = new Numbers();

    public static Numbers parse(Document html) {
        numbers = new Numbers();
        // Only the first matching table is read. A page without it gives null rather than an empty
        // list, so callers must handle both.
        Element content = html.select("div.boardcontainer table").first();
        if (content == null) {
            return null;
        }
        Elements rows = content.getElementsByTag("tr");
        for (Element row : rows) {
            Elements td = row.getElementsByTag("td");
            // Rows with any other number of td cells are skipped, such as a header row built from
            // th cells.
            if(td.size() == 6)
            {
                // Removes plain spaces and the non-breaking space that &nbsp; turns into, so "0870
                // 123 4567" becomes "08701234567".
                String company                = td.get(0).text().replaceAll(" ", "").replaceAll(Jsoup.parse("&nbsp;").text(), "");
                String original_0870          = td.get(1).text().replaceAll(" ", "").replaceAll(Jsoup.parse("&nbsp;").text(), "");
                String original_0844          = td.get(2).text().replaceAll(" ", "").replaceAll(Jsoup.parse("&nbsp;").text(), "");
                String replacement_number     = td.get(3).text().replaceAll(" ", "").replaceAll(Jsoup.parse("&nbsp;").text(), "");
                String original_freePhone     = td.get(4).text().replaceAll(" ", "").replaceAll(Jsoup.parse("&nbsp;").text(), "");
                // Drops the first character of the cell; an empty cell gives an empty string.
                String otherInformation       = td.get(5).text().isEmpty() ? "" : td.get(5).text().substring(1);

                // Each cleaned cell must be all digits, 5 to 12 of them, so an empty cell or one
                // holding a dash or letters counts as absent.
                boolean original_0870_exist = ValidatePhoneNumber(original_0870);
                boolean original_0844_exist = ValidatePhoneNumber(original_0844);
                boolean original_freePhone_exist = ValidatePhoneNumber(original_freePhone);
                boolean replacement_number_exist = ValidatePhoneNumber(replacement_number);

                boolean enable_number_exist = true;
                // Example: a row with 0870 "08701234567", empty 0844 and freephone cells, and
                // replacement "01234567890" gives one Number; the same row with replacement "N/A"
                // adds nothing.
                if(!((original_0870_exist || original_0844_exist || original_freePhone_exist) && replacement_number_exist))
                    enable_number_exist = false;


                if(enable_number_exist)
                {
                    // The three checks are independent, so a row with two valid originals adds two
                    // entries for the same company and replacement.
                    if(original_0870_exist){
                        number = new Number();
                        number.company               = company;
                        number.original_number       = original_0870;
                        number.replacement_number    = replacement_number;
                        number.otherInformation      = otherInformation;
                        numbers.add(number);
                    }
                    if(original_0844_exist){
                        number = new Number();
                        number.company               = company;
                        number.original_number       = original_0844;
                        number.replacement_number    = replacement_number;
                        number.otherInformation      = otherInformation;
                        numbers.add(number);
                    }
                    if(original_freePhone_exist){
                        number = new Number();
                        number.company               = company;
                        number.original_number       = original_freePhone;
                        number.replacement_number    = replacement_number;
                        number.otherInformation      = otherInformation;
                        numbers.add(number);
                    }
                }
            }
        }
        return numbers;
    }


    /**
     * matches() needs the whole string to fit, so "123456" passes while "1234", 13 digits or "0800
     * 123" fail. The pattern is compiled again on every call.
     */
    public static boolean ValidatePhoneNumber(String phoneNumbers) {
        String NUMBER_PATTERN = "\\d{5,12}";

        Pattern pattern;
        Matcher matcher;

        pattern = Pattern.compile(NUMBER_PATTERN);
        matcher = pattern.matcher(phoneNumbers);
        return matcher.matches();

    }
}
