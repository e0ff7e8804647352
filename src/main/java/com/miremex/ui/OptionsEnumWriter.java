/*
 * Builds the Java source of an enum from an options list. The output is a package line from the
 * model, the list's description, an enum header, the option names separated by commas and wrapped
 * across indented lines, and a closing brace. All line breaks use the separator fixed when the
 * writer was built: either the system default or the one passed to withLineSeparator.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.options.Option;
import com.xj.miremex.objectmodel.elements.options.OptionsList;

import java.util.Iterator;
import java.util.List;

public class OptionsEnumWriter
    extends CodeGeneratorBase
    implements ModelSourceGenerator
{
    /**
     * While holding the class lock, this sets the static override, builds the writer whose field
     * initializer reads it, and then clears it so later constructions fall back to the system
     * default.
     */
    public static synchronized OptionsEnumWriter withLineSeparator(String lineSeparator)
    {
        separatorOverride = lineSeparator;
        OptionsEnumWriter res = new OptionsEnumWriter();
        separatorOverride = null;
        return res;
    }

    // Read by the instance initializer; set only while a writer is being constructed
    protected static String separatorOverride = null;

    /**
     * Reads the override under the lock that the factory holds while it sets and clears it, so a
     * plain construction never takes another caller's separator.
     */
    private static synchronized String currentLineSeparator() {
        return (separatorOverride == null) ? System.getProperties().getProperty("line.separator") : separatorOverride;
    }

    /**
     * This field must stay above the fields built from it, because instance field initializers run
     * in textual order.
     */
    public final String lineSeparator = currentLineSeparator();

    protected final String packageKeyword = "package ";    
    protected final String statementEnd = ";" + lineSeparator;
    protected final String enumStart = lineSeparator + "public enum ";
    protected final String blockOpen = " {";
    protected final String indent = lineSeparator + "  ";
    protected final String itemSeparator = ", ";
    protected final String blockClose = lineSeparator + "}";
    protected final String newline = lineSeparator;


    @Override
    protected String getLineSeparator()
    {
        return lineSeparator;
    }
    
    @Override
    public String generateModelSource(Model model, OptionsList optionsList, List<ISourceMarker> markers, long generationOptions)
    {
        StringBuffer src = new StringBuffer();
        
        String name = optionsList.getName();
        
        src.append(packageKeyword);
        src.append(model.getJavaPackageName());
        src.append(statementEnd);
        
        appendDescription(src, optionsList, 0);
        src.append(enumStart);
        src.append(name);
        src.append(blockOpen);
        
        // start a new indented line before every eleventh option
        int lineCount = 0;
        for (Iterator<Option> i = optionsList.getOptions().iterator(); i.hasNext();) {
            Option opt = i.next();
            // Because of the post-decrement, options 1, 12, 23 and so on each start a new line, so
            // every line holds up to eleven names.
            if (lineCount-- == 0) {
                lineCount = 10;
                src.append(indent);
            }
            src.append(opt.getName());
            // Separators go only between names, so there is no trailing comma, and an empty list
            // yields an enum with no indented line.
            if (i.hasNext()) {
                src.append(itemSeparator);
            }
        }
        
        src.append(blockClose);
        src.append(newline);
        
        return src.toString();
    }
}
