/*
 * Generates the Java source text for one model class: a package line, a fixed import list, imports
 * that depend on the model's libraries, referenced models, dimensions and options lists, and then
 * the class's own text. A local helper class shares the output buffer with generateSource. It
 * records source markers (element, label, offset, length) into the caller's list and drops import
 * sections that end up empty. Every emitted fragment is an instance field built from a line
 * separator fixed at construction, and createWithSeparator chooses that separator by setting a
 * static override around a single constructor call.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.JavaClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.references.ModelReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodeWriter implements SourceGenerator {
    /**
     * The override is set and cleared under the class lock, so the constructor in between reads
     * this separator into its final fields. Later plain constructions fall back to the system
     * property, while the returned writer keeps the chosen separator for its whole life.
     */
    public static synchronized CodeWriter createWithSeparator(String separator) {
        lineSeparatorOverride = separator;
        CodeWriter codeWriter = new CodeWriter();
        lineSeparatorOverride = null;
        return codeWriter;
    }

    @Override
    public String generateSource(final Model model, final JavaClass javaClass, List<ISourceMarker> markers, long flags) {
        String className = javaClass.getName();

        // Marker offsets are positions in this buffer. A section deleted by endSection must
        // therefore not contain a marker that was already recorded, or that marker would point at
        // the wrong text.
        final StringBuffer output = new StringBuffer();

        // Captures model, output, markers and flags from the enclosing call. It tracks at most one
        // pending marker and one open section at a time.
        class MarkupWriter {
            /**
             * defaultValue is dereferenced only in generation mode 1, so it must be non-null
             * there.
             */
            boolean shouldWriteMarker(Object value, Object defaultValue) {
                // A null value never yields a marker; in generation mode 1, equal values
                // are skipped too.
                return value != null && (model.getGenerationMode() != 1 || !defaultValue.equals(value));
            }

            /**
             * A null beginElement means no marker is open. A second beginMarker before endMarker
             * silently replaces the first.
             */
            AbstractModelElement beginElement = null;
            String beginLabel;
            int beginOffset;

            /**
             * The offset points at the last character of the separator the caller appends next.
             * For example, with length 100 it is 100 for "\n" and 101 for "\r\n", so the marker
             * starts at the newline itself.
             */
            void beginMarker(AbstractModelElement element, String label) {
                beginElement = element;
                beginLabel = label;
                beginOffset = output.length() + lineSeparator.length() - 1;
            }

            /**
             * The length runs from the recorded offset to the current end. With offset 100, then
             * "\n", "abc" and " " appended (length 105), the length is 5. Clearing beginElement
             * makes a repeated endMarker throw.
             */
            void endMarker() {
                if (beginElement == null)
                    throw new IllegalStateException("endMarker without beginMarker");

                markers.add(new SourceMarker(beginElement, beginLabel, beginOffset, output.length() - beginOffset));
                beginElement = null;
            }

            /**
             * hasContent is set by markContent and decides whether endSection keeps the text
             * written since sectionStart.
             */
            int sectionStart = 0;
            boolean hasContent = false;

            void startSection() {
                sectionStart = output.length();
                hasContent = false;
            }

            void markContent() {
                hasContent = true;
            }

            /**
             * An empty section is removed together with its trailing separator. The next section
             * then starts at the resulting end, so consecutive sections chain without further
             * startSection calls.
             */
            boolean endSection() {
                boolean kept = hasContent;
                if (!hasContent)
                    output.delete(sectionStart, output.length());
                startSection();
                return kept;
            }

            /**
             * Writes nothing unless flag bit 4 or 8 is set. The before and after flags add a
             * leading indent, or a trailing separator plus indent, so the block fits between
             * surrounding text.
             */
            void writeSerialVersionBlock(AbstractModelElement element, int level, boolean before, boolean after) {
                if ((flags & 0x4) == 4 || (flags & 0x8) == 8) {
                    if (before) {
                        output.append("");
                        output.append(CodegenUtils.getIndentString(level));
                    }
                    output.append(lineBeforeJavadoc);
                    output.append(CodegenUtils.getIndentString(level));
                    output.append("/**");
                    output.append(lineAfterJavadocOpen);
                    output.append(CodegenUtils.getIndentString(level));
                    output.append(" * ");
                    output.append(CodeTemplates.serialVersionUidComment);
                    output.append(lineAfterLinePrefix);
                    output.append(CodegenUtils.getIndentString(level));
                    output.append(" */ ");
                    output.append(lineAfterJavadocClose);

                    output.append(CodegenUtils.getIndentString(level));
                    output.append("@MireMexInternalCodegenAPI");
                    output.append(lineAfterApiAnnotationLead);
                    output.append(CodegenUtils.getIndentString(level));
                    output.append(serialVersionPrefix);
                    // The UID is a hash of the element and the flags narrowed to int.
                    output.append(CodegenUtils.computeElementHash(element, (int) flags));
                    output.append(longSuffix);

                    if (after) {
                        output.append(lineAfterSerialVersion);
                        output.append(CodegenUtils.getIndentString(level));
                    }
                }
            }

            void writeEmbeddedObject(EmbeddedObject eobj) {
                writeEmbeddedObjectFull(eobj, false);
            }

            /**
             * Without markup this writes, for example, "Foo<Integer>". With markup it writes
             * "Foo<", a separator, "Integer >", and a marker covering the separator, substitute
             * and space.
             */
            void writeEmbeddedObjectFull(EmbeddedObject eobj, boolean markup) {
                output.append(CodegenUtils.getQualifiedClassName(eobj.getAocReference(), model));
                // isGeneric is asked only after isResolved; generic arguments are emitted only for
                // a generic class with a non-null substitute.
                if (eobj.getAocReference().isResolved() && eobj.getAocReference().getClassElement().isGeneric() && eobj.getGenericParametersSubstitute() != null) {
                    output.append(genericOpen);
                    if (markup) {
                        beginMarker(eobj, "Generic Parameters Substitute");
                        output.append(lineAfterGenericOpen);
                    }
                    output.append(eobj.getGenericParametersSubstitute());
                    if (markup) {
                        output.append(space);
                        endMarker();
                    }
                    output.append(genericClose);
                }
            }
        }

        final MarkupWriter writer = new MarkupWriter();
        // Output starts with a tab before the package keyword.
        output.append(tab);
        output.append(packageKeyword);
        output.append(model.getJavaPackageName());
        output.append(packageTerminator);

        // STANDARD IMPORTS

        List<String> imports = new ArrayList<String>(Arrays.asList(
            "java.io.Serializable",
            "java.sql.Connection",
            "java.sql.SQLException",
            "java.util.ArrayDeque",
            "java.util.ArrayList",
            "java.util.Arrays",
            "java.util.Calendar",
            "java.util.Collection",
            "java.util.Collections",
            "java.util.Comparator",
            "java.util.Currency",
            "java.util.Date",
            "java.util.Enumeration",
            "java.util.HashMap",
            "java.util.HashSet",
            "java.util.Hashtable",
            "java.util.Iterator",
            "java.util.LinkedHashMap",
            "java.util.LinkedHashSet",
            "java.util.LinkedList",
            "java.util.List",
            "java.util.ListIterator",
            "java.util.Locale",
            "java.util.Map",
            "java.util.PriorityQueue",
            "java.util.Random",
            "java.util.Set",
            "java.util.SortedMap",
            "java.util.SortedSet",
            "java.util.Stack",
            "java.util.Timer",
            "java.util.TreeMap",
            "java.util.TreeSet",
            "java.util.Vector",
            "java.awt.Color",
            "java.awt.Font",
            "java.awt.Graphics2D",
            "java.awt.geom.AffineTransform",
            "com.xj.miremex.engine.connectivity.ResultSet",
            "com.xj.miremex.engine.connectivity.Statement"
        ));
        // The engine's Network and Position classes are imported only when the model lacks the
        // enterprise library package.
        if (!CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.enterprise")) {
            imports.add("com.xj.miremex.engine.markup.Network");
            imports.add("com.xj.miremex.engine.Position");
        }
        // PedFlowStatistics and DensityMap are likewise imported only when the pedestrian6 package
        // is unavailable.
        if (!CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.pedestrian6")) {
            imports.add("com.xj.miremex.engine.markup.PedFlowStatistics");
            imports.add("com.xj.miremex.engine.markup.DensityMap");
        }
        for (String importItem : imports) {
            // The simple name is the text after the last dot. A class named Color therefore gets
            // no java.awt.Color import, avoiding a clash with its own name.
            if (!importItem.substring(importItem.lastIndexOf('.') + 1).equals(className)) {
                output.append(importPrefix);
                output.append(importItem);
                output.append(statementEnd);
            }
        }

        output.append(standardImports);

        // LIBRARY IMPORTS

        writer.startSection();

        // Only resolved library references count as content; unresolved ones add no text.
        for (LibraryReference libraryReference : model.getRequiredLibraries()) {
            if (libraryReference.isResolved()) {
                writer.markContent();
                output.append(libraryImportPrefix);
                output.append(libraryReference.getLibrary().getJavaPackageName());
                output.append(wildcardSuffix);
            }
        }

        // This separator lies inside the section, so it disappears when no library was imported.
        output.append(lineAfterLibraryImports);
        writer.endSection();

        // MODEL IMPORTS

        for (ModelReference modelReference : model.getRequiredModels()) {
            // Model imports form the section that endSection just restarted, with the same
            // keep-or-drop rule.
            if (modelReference.isResolved()) {
                writer.markContent();
                output.append(modelImportPrefix);
                output.append(modelReference.getModel().getJavaPackageName());
                output.append(modelWildcardSuffix);
            }
        }
        output.append(lineAfterModelImports);
        writer.endSection();

        // HYPERARRAYS IMPORTS

        if (CodegenUtils.containsIncludedElement(model.getDimensions())) {
            // The HyperArrays static import is written once if any dimension is included.
            output.append(staticImportPrefix);
            output.append(model.getJavaPackageName());
            output.append(hyperArraysImport);
        }

        // Restarting here places the HyperArrays import before the section start, so an empty
        // options section cannot delete it.
        writer.startSection();

        // OPTIONS IMPORTS

        for (OptionsList optionsList : model.getOptionsLists()) {
            // Lists excluded from the build get no static import.
            if (!optionsList.isExcludeFromBuild()) {
                writer.markContent();
                output.append(optionsStaticImportPrefix);
                output.append(model.getJavaPackageName());
                output.append(dot);
                output.append(optionsList.getName());
                output.append(optionsWildcardSuffix);
            }
        }

        // As with the other sections, this separator is dropped when no options list was imported.
        output.append(lineAfterOptionsImports);
        writer.endSection();

        // UTILITIES STATIC IMPORT

        output.append(utilitiesStaticImport);

        // CLASS HEAD AND TEXT

        writer.beginMarker(javaClass, "Text");

        // The marker opened above starts at this separator, so the marked range covers it, the
        // class text and the following space.
        output.append(lineBeforeText);

        output.append(javaClass.getText());
        output.append(singleSpace);

        writer.endMarker();

        output.append(lineAfterText);

        // FINAL

        return output.toString();
    }

    /**
     * The override is non-null only while createWithSeparator is constructing an instance.
     */
    protected static String lineSeparatorOverride;
    /**
     * Reads the override under the lock that the factory holds while it sets and clears it, so a
     * plain construction never takes another caller's separator.
     */
    private static synchronized String currentLineSeparator() {
        // Falls back to the line.separator system property when no override is set.
        return (CodeWriter.lineSeparatorOverride == null) ? System.getProperties().getProperty("line.separator") : CodeWriter.lineSeparatorOverride;
    }

    /**
     * This field must stay declared before the fields below, which read it in their initializers.
     */
    public final String lineSeparator = currentLineSeparator();
    protected final String empty = "";
    protected final String lineBeforeJavadoc = lineSeparator;
    protected final String javadocOpen = "/**";
    protected final String lineAfterJavadocOpen = lineSeparator;
    protected final String javadocLinePrefix = " * ";
    protected final String lineAfterLinePrefix = lineSeparator;
    protected final String javadocClose = " */ ";
    protected final String lineAfterJavadocClose = lineSeparator;
    protected final String lineAfterApiAnnotationLead = lineSeparator;
    protected final String serialVersionPrefix = "private static final long serialVersionUID = ";
    protected final String longSuffix = "L;";
    protected final String lineAfterSerialVersion = lineSeparator;
    protected final String genericOpen = "<";
    protected final String lineAfterGenericOpen = lineSeparator;
    protected final String space = " ";
    protected final String genericClose = ">";
    protected final String tab = "\t";
    protected final String packageKeyword = "package ";
    protected final String packageTerminator = ";" + lineSeparator;
    /**
     * Import fragments begin with the separator rather than end with it, so each import starts its
     * own line.
     */
    protected final String importPrefix = lineSeparator + "import ";
    protected final String statementEnd = ";";
    /**
     * The two leading separators leave a blank line between the generated imports and these fixed
     * static and wildcard imports.
     */
    protected final String standardImports = lineSeparator +
                    lineSeparator +
                    "import static java.lang.Math.*;" + lineSeparator +
                    "import static com.xj.miremex.engine.UtilitiesArray.*;" + lineSeparator +
                    "import static com.xj.miremex.engine.presentation.UtilitiesColor.*;" + lineSeparator +
                    "import static com.xj.miremex.engine.presentation.UtilitiesDrawing.*;" + lineSeparator +
                    "import static com.xj.miremex.engine.HyperArray.*;" + lineSeparator +
                    lineSeparator +
                    "import com.xj.miremex.engine.*;" + lineSeparator +
                    "import com.xj.miremex.engine.analysis.*;" + lineSeparator +
                    "import com.xj.miremex.engine.connectivity.*;" + lineSeparator +
                    "import com.xj.miremex.engine.markup.*;" + lineSeparator +
                    "import com.xj.miremex.engine.presentation.*;" + lineSeparator;
    protected final String libraryImportPrefix = lineSeparator + "import ";
    protected final String wildcardSuffix = ".*" + statementEnd;
    protected final String lineAfterLibraryImports = lineSeparator;
    protected final String modelImportPrefix = lineSeparator + "import ";
    protected final String modelWildcardSuffix = ".*" + statementEnd;
    protected final String lineAfterModelImports = lineSeparator;
    protected final String staticImportPrefix = lineSeparator + "import static ";
    protected final String hyperArraysImport = ".HyperArrays.*" + statementEnd + lineSeparator;
    protected final String optionsStaticImportPrefix = lineSeparator + "import static ";
    protected final String dot = ".";
    protected final String optionsWildcardSuffix = ".*" + statementEnd;
    protected final String lineAfterOptionsImports = lineSeparator;
    /**
     * The static import of the engine's Utilities class is always written, after all optional
     * sections.
     */
    protected final String utilitiesStaticImport = lineSeparator + "import static com.xj.miremex.engine.Utilities.*" + statementEnd + lineSeparator;
    protected final String lineBeforeText = lineSeparator;
    protected final String singleSpace = " ";
    /**
     * The class text block ends with a final separator, so the generated source ends on a line
     * break.
     */
    protected final String lineAfterText = lineSeparator;
}
