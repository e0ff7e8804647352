package com.miremex.ui;

/**
 * Common code generation templates for Charts and Plots
 */
public class ChartSourceTemplates extends CodeGeneratorBase {

    /**
     * Holds the line separator only while create() is constructing an instance; the instance
     * initializer reads it once, and create() puts it back to null afterwards.
     */
    protected static String lineSeparatorOverride;

    // Taken from the override passed to create(), or else from the system property
    public final String lineSeparator = lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;

	/**
	 * Instance fields are initialized in textual order, so every fragment built from lineSeparator
	 * must stay below its declaration, or it cannot see the resolved separator.
	 */
	protected final String colorEntryClose = "\" },";
	/**
	 * This is the separator followed by twelve spaces. With "\r\n" it is 14 characters long, and
	 * with "\n" it is 13.
	 */
	protected final String indent122 = lineSeparator + "            ";
	/**
	 * The text before ".this" is expected to be an outer class name, so the generated argument
	 * refers to the enclosing instance rather than the anonymous object.
	 */
	protected final String outerThisDot = ".this, ";
	protected final String argComma1 = ", ";
	protected final String argComma210 = ", ";
	/**
	 * Unlike commaLineTabs2, this one keeps a space after the comma, so the generated line ends
	 * with trailing whitespace.
	 */
	protected final String commaLineTabs1 = ", " + lineSeparator + "\t\t\t";
	protected final String argComma310 = ", ";
	protected final String comma1 = ",";
	protected final String indent12B = lineSeparator + "            ";
	protected final String argComma410 = ", ";
	protected final String comma210 = ",";
	protected final String indent12C = lineSeparator + "            ";
	protected final String argComma510 = ", ";
	protected final String commaLineTabs2 = "," + lineSeparator + "\t\t\t";
	protected final String argComma610 = ", ";
	protected final String argComma710 = ", ";
	protected final String argComma810 = ", ";
	protected final String argComma910 = ", ";
	protected final String comma37 = ",";
	protected final String indent12D = lineSeparator + "            ";
	protected final String argComma109 = ", ";
	protected final String comma42 = ",";
	protected final String indent12E = lineSeparator + "            ";
	/**
	 * This is a copy taken at construction, so it always equals this instance's lineSeparator.
	 */
	protected final String lineSeparatorRef1 = lineSeparator;
	protected final String space1 = " ";
	protected final String indent12F = lineSeparator + "            ";
	protected final String argComma112 = ", ";
	protected final String argComma122 = ", ";
	protected final String argComma132 = ", ";
	protected final String comma52 = ",";
	protected final String indent12G = lineSeparator + "            ";
	protected final String comma62 = ",";
	protected final String indent12H = lineSeparator + "            ";
	protected final String argComma142 = ", ";
	/**
	 * This opens an anonymous TimeColorChart.ColorMap and stops right after "return _" so that a
	 * name can be inserted. With the name chart, this fragment, the name and colorFromDoubleTail
	 * give "return _chart_ColorFromDouble( value", and colorMapFooter then closes the call and the
	 * method.
	 */
	protected final String colorMapHeader = ", _items, _titles," + lineSeparator + "            new TimeColorChart.ColorMap() {" + lineSeparator + "              @Override" + lineSeparator +
		"              public Color colorFromDouble( double value ) {" + lineSeparator + "                return _";
	protected final String colorFromDoubleTail = "_ColorFromDouble( value";
	protected final String colorMapFooter = " );" + lineSeparator + "              }";
	protected final String closeIndent12 = lineSeparator + "            }";
	protected final String indexDeclaration = lineSeparator + "    final int index = ";
	protected final String semicolon1 = ";";
	/**
	 * The ArrayList capacity is left open here, and closeParenSemicolon1 closes the constructor
	 * call after the inserted value.
	 */
	protected final String dataSetListDeclaration = lineSeparator + "    DataSet _item;" + lineSeparator + "    List<DataSet> _items = new ArrayList<DataSet>( ";
	protected final String closeParenSemicolon1 = " );";
	protected final String itemsAddOpen = lineSeparator + "    _items.add( ";
	protected final String closeParenSemicolon2 = " ); ";
	protected final String itemAssignOpen = lineSeparator + "    _item = ";
	protected final String lineSeparatorRef2 = lineSeparator;
	protected final String space22 = " ";
	/**
	 * The semicolon sits on its own line and ends the expression assigned by itemAssignOpen. Only
	 * after that is the item added to _items.
	 */
	protected final String itemAddFooter = lineSeparator + ";" + lineSeparator + "    _items.add( _item );";
	protected final String titlesDeclOpen = lineSeparator + "    List<String> _titles = new ArrayList<String>( ";
	protected final String closeParenSemicolon3 = " );";
	/**
	 * The title goes inside a Java string literal, so the inserted text must already have its
	 * quotes and backslashes escaped, or the generated source will not compile.
	 */
	protected final String titleAddOpen = lineSeparator + "    _titles.add( \"";
	protected final String titleAddClose = "\" );";
	protected final String colorsDeclOpen = lineSeparator + "    List<Color> _colors = new ArrayList<Color>( ";
	protected final String closeParenSemicolon4 = " );";
	protected final String colorAddOpen = lineSeparator + "    _colors.add( ";
	protected final String closeParenSemicolon5 = " );";
	protected final String indent4A = lineSeparator + "    ";
	protected final String newKeyword1 = " = new ";
	protected final String openParen1 = "(";
	protected final String indent8A = lineSeparator + "\t\t    ";
	protected final String outerThisDot2 = ".this, ";
	protected final String argComma152 = ", ";
	protected final String argComma162 = ", ";
	protected final String commaLineTabs3 = ", " + lineSeparator + "\t\t\t";
	protected final String argComma172 = ", ";
	protected final String comma72 = ",";
	protected final String indent12I = lineSeparator + "            ";
	protected final String argComma182 = ", ";
	protected final String comma82 = ",";
	protected final String indent12J = lineSeparator + "            ";
	protected final String argComma192 = ", ";
	protected final String commaLineTabs4 = "," + lineSeparator + "\t\t\t";
	protected final String argComma202 = ", ";
	protected final String argComma212 = ", ";
	protected final String argComma222 = ", ";
	protected final String argComma232 = ", ";
	protected final String comma92 = ",";
	protected final String indent12K = lineSeparator + "            ";
	protected final String argComma242 = ", ";
	protected final String comma102 = ",";
	protected final String indent12L = lineSeparator + "            ";
	protected final String lineSeparatorRef3 = lineSeparator;
	protected final String space32 = " ";
	protected final String indent12M = lineSeparator + "            ";
	protected final String argComma252 = ", ";
	protected final String argComma262 = ", ";
	protected final String argComma272 = ", ";
	/**
	 * The comma comes after the line break, so the next argument starts a new line with a leading
	 * comma.
	 */
	protected final String indent12ExtraComma = lineSeparator + "            , ";
	protected final String lineSeparatorRef4 = lineSeparator;
	protected final String space42 = " ";
	protected final String indent12N = lineSeparator + "            ";
	protected final String zeroLiteral2 = "0";
	protected final String argComma282 = ", ";
	protected final String argComma292 = ", ";
	protected final String comma112 = ",";
	protected final String indent12O = lineSeparator + "            ";
	protected final String argComma302 = ", ";
	/**
	 * This is the same argument list as at the start of colorMapHeader, with _colors added as
	 * well.
	 */
	protected final String colorsArgs = ", _items, _titles, _colors";
	protected final String indent4B = lineSeparator + "    ";
	protected final String newKeyword2 = " = new ";
	protected final String thisParenOpen1 = "( this, ";
	protected final String argComma312 = ", ";
	protected final String argComma322 = ", ";
	protected final String argComma332 = ", ";
	protected final String argComma342 = ", ";
	protected final String argComma352 = ", ";
	protected final String argComma362 = ", ";
	protected final String indent4C = lineSeparator + "    ";
	protected final String newKeyword3 = " = new ";
	protected final String thisParenOpen2 = "( this, ";
	protected final String argComma372 = ", ";
	protected final String argComma382 = ", ";
	protected final String argComma392 = ", ";
	protected final String argComma402 = ", ";
	protected final String indent4D = lineSeparator + "    ";
	protected final String newKeyword4 = " = new ";
	protected final String thisParenOpen3 = "( this, ";
	protected final String argComma412 = ", ";
	protected final String argComma422 = ", ";
	protected final String argComma432 = ", ";
	protected final String argComma442 = ", ";
	protected final String segmentsPrefix1 = ", _";
	protected final String segmentsSuffix1 = "_segments_xjal()";
	protected final String indent4E = lineSeparator + "    ";
	protected final String newKeyword5 = " = new ";
	protected final String thisParenOpen4 = "( this, ";
	protected final String argComma452 = ", ";
	protected final String argComma462 = ", ";
	protected final String argComma472 = ", ";
	protected final String argComma482 = ", ";
	protected final String argComma492 = ", ";
	protected final String argComma502 = ", ";
	protected final String argComma512 = ", ";
	protected final String segmentsPrefix2 = ", _";
	protected final String segmentsSuffix2 = "_segments_xjal()";
	protected final String indent4F = lineSeparator + "    ";
	protected final String newKeyword6 = " = new ";
	protected final String thisParenOpen5 = "( this, ";
	protected final String argComma522 = ", ";
	protected final String argComma532 = ", ";
	protected final String argComma542 = ", ";
	protected final String argComma552 = ", ";
	protected final String argComma562 = ", ";
	protected final String argComma572 = ", ";
	protected final String argComma582 = ", ";
	protected final String comma122 = ",";
	protected final String space52 = " ";
	protected final String comma132 = ",";
	protected final String indent12P = lineSeparator + "            ";
	protected final String argComma592 = ", ";
	protected final String argComma602 = ", ";
	protected final String argComma612 = ", ";
	protected final String argComma622 = ", ";
	protected final String attractorsPrefix1 = ", _";
	protected final String attractorsSuffix1 = "_attractors_xjal()";
	protected final String indent4G = lineSeparator + "    ";
	protected final String newKeyword7 = " = new ";
	protected final String thisParenOpen6 = "( this, ";
	protected final String argComma632 = ", ";
	protected final String argComma642 = ", ";
	protected final String argComma652 = ", ";
	protected final String argComma662 = ", ";
	protected final String argComma672 = ", ";
	protected final String segmentsPrefix3 = ", _";
	protected final String segmentsSuffix3 = "_segments_xjal()";
	protected final String indent4H = lineSeparator + "    ";
	protected final String newKeyword8 = " = new ";
	protected final String thisParenOpen7 = "( this, ";
	protected final String argComma682 = ", ";
	protected final String argComma692 = ", ";
	protected final String argComma702 = ", ";
	protected final String pointsPrefix1 = ", _";
	protected final String pointsDxSuffix1 = "_pointsDX_xjal(), _";
	protected final String pointsDySuffix1 = "_pointsDY_xjal(), ";
	protected final String indent4I = lineSeparator + "    ";
	protected final String newKeyword9 = " = new ";
	protected final String thisParenOpen8 = "( this, ";
	protected final String argComma712 = ", ";
	protected final String argComma722 = ", ";
	protected final String segmentsPrefix4 = ", _";
	protected final String segmentsSuffix4 = "_segments_xjal()";
	protected final String indent4J = lineSeparator + "    ";
	protected final String newKeyword10 = " = new ";
	protected final String thisParenOpen9 = "( this, ";
	protected final String argComma732 = ", ";
	protected final String argComma742 = ", ";
	protected final String argComma752 = ", ";
	protected final String argComma762 = ", ";
	protected final String argComma772 = ", ";
	protected final String argComma782 = ", ";
	protected final String argComma792 = ", ";
	protected final String indent4K = lineSeparator + "    ";
	protected final String newKeyword11 = " = new ";
	protected final String thisParenOpen10 = "( this, ";
	protected final String argComma802 = ", ";
	protected final String argComma812 = ", ";
	protected final String argComma822 = ", ";
	protected final String argComma832 = ", ";
	protected final String argComma842 = ", ";
	protected final String argComma852 = ", ";
	protected final String argComma862 = ", ";
	protected final String argComma872 = ", ";
	protected final String argComma882 = ", ";
	protected final String indent4L = lineSeparator + "    ";
	protected final String newKeyword12 = " = new ";
	/**
	 * There is no space after the parenthesis here, while the "( this, " variants have one. The
	 * generated text differs only in that spacing.
	 */
	protected final String thisParenOpen11 = "(this, ";
	protected final String argComma892 = ", ";
	protected final String argComma902 = ", ";
	protected final String argComma912 = ", ";
	protected final String argComma922 = ", ";
	protected final String argComma932 = ", ";
	protected final String argComma942 = ", ";
	protected final String argComma952 = ", ";
	protected final String argComma962 = ", ";
	protected final String argComma972 = ", ";
	protected final String comma142 = ",";
	protected final String indent12Q = lineSeparator + "            ";
	protected final String argComma982 = ", ";
	protected final String indent4M = lineSeparator + "    ";
	protected final String newKeyword13 = " = new ";
	protected final String thisParenOpen12 = "(this, ";
	protected final String argComma992 = ", ";
	protected final String argComma1002 = ", ";
	protected final String argComma1012 = ", ";
	protected final String argComma1022 = ", ";
	protected final String argComma1032 = ", ";
	protected final String argComma1042 = ", ";
	protected final String argComma1052 = ", ";
	protected final String argComma1062 = ", ";
	protected final String argComma1072 = ", ";
	protected final String comma152 = ",";
	protected final String indent12R = lineSeparator + "            ";
	protected final String argComma1082 = ", ";
	protected final String indent4N = lineSeparator + "    ";
	protected final String newKeyword14 = " = new ";
	protected final String thisParenOpen13 = "(this, ";
	protected final String argComma1092 = ", ";
	protected final String argComma110 = ", ";
	protected final String argComma111 = ", ";
	protected final String argComma1122 = ", ";
	protected final String argComma113 = ", ";
	protected final String argComma114 = ", ";
	protected final String indent4O = lineSeparator + "    ";
	protected final String newKeyword15 = " = new ";
	protected final String thisParenOpen14 = "( this, ";
	protected final String argComma115 = ", ";
	protected final String argComma116 = ", ";
	protected final String argComma117 = ", ";
	protected final String argComma118 = ", ";
	protected final String pointsPrefix2 = ", _";
	protected final String pointsDxSuffix2 = "_pointsDX_xjal(), _";
	protected final String pointsDySuffix2 = "_pointsDY_xjal(), ";
	protected final String argComma119 = ", ";
	protected final String space62 = " ";
	protected final String argComma120 = ", ";
	protected final String argComma121 = ", ";
	protected final String argComma1222 = ", ";
	protected final String argComma123 = ", ";
	protected final String attractorsPrefix2 = ", _";
	protected final String attractorsSuffix2 = "_attractors_xjal()";
	protected final String indent4P = lineSeparator + "    ";
	protected final String newKeyword16 = " = new ";
	protected final String thisParenOpen15 = "(this, ";
	protected final String argComma124 = ", ";
	protected final String argComma125 = ", ";
	protected final String argComma126 = ", ";
	protected final String argComma127 = ", ";
	protected final String argComma128 = ", ";
	protected final String argComma129 = ", ";
	protected final String argComma130 = ", ";
	protected final String argComma131 = ", ";
	protected final String argComma1322 = ", ";
	protected final String argComma133 = ", ";
	protected final String argComma134 = ", ";
	protected final String comma162 = ",";
	protected final String indent12S = lineSeparator + "            ";
	protected final String argComma135 = ", ";
	protected final String argComma136 = ", ";
	protected final String argComma137 = ", ";
	protected final String argComma138 = ", ";
	protected final String argComma139 = ", ";
	protected final String argComma140 = ", ";
	protected final String argComma141 = ", ";
	protected final String indent4Q = lineSeparator + "    ";
	protected final String newKeyword17 = " = new ";
	protected final String openParenSpace1 = "( ";
	protected final String segmentsPrefix5 = ", _";
	protected final String segmentsSuffix5 = "_segments_xjal()";
	protected final String indent4R = lineSeparator + "    ";
	protected final String newKeyword18 = " = new ";
	protected final String openParen22 = "(";
	protected final String argComma1422 = ", ";
	protected final String argComma143 = ", ";
	protected final String argComma144 = ", ";
	protected final String indent4S = lineSeparator + "    ";
	protected final String newKeyword19 = " = new ";
	protected final String openParen32 = "(";
	protected final String argComma145 = ", ";
	protected final String argComma146 = ", ";
	protected final String argComma147 = ", ";
	protected final String argComma148 = ", ";
	protected final String indent4T = lineSeparator + "    ";
	protected final String newKeyword20 = " = new ";
	protected final String thisParenOpen16 = "(this, ";
	protected final String argComma149 = ", ";
	protected final String argComma150 = ", ";
	/**
	 * This opens an inline ServicePoint array on a new line indented eight spaces, and
	 * servicePointsArrayClose ends it with "}, ".
	 */
	protected final String servicePointsArrayOpen = "," + lineSeparator + "        new ServicePoint[] { ";
	protected final String argComma151 = ", ";
	protected final String servicePointsArrayClose = "}, ";
	protected final String indent4U = lineSeparator + "    ";
	protected final String newKeyword21 = " = new ";
	protected final String thisParenOpen17 = "(this, ";
	protected final String argComma1522 = ", ";
	protected final String argComma153 = ", ";
	protected final String argComma154 = ", ";
	protected final String queueArrayOpen1 = "," + lineSeparator + "        new ";
	protected final String arrayInitOpen1 = "[] { ";
	protected final String argComma155 = ", ";
	/**
	 * This closes the preceding array and opens a QueuePath array in a single fragment.
	 */
	protected final String queuePathArrayOpen2 = "}," + lineSeparator + "        new QueuePath[] { ";
	protected final String argComma156 = ", ";
	protected final String servicePointsArrayClose2 = "}, ";
	protected final String queuePathArrayOpen3 = lineSeparator + "        new QueuePath[] { ";
	protected final String argComma157 = ", ";
	protected final String arrayClose1 = "}";
	protected final String nullLiteral2 = "null";
	protected final String comma172 = ",";
	protected final String indent8B = lineSeparator + "        ";
	protected final String argComma158 = ", ";
	protected final String argComma159 = ", ";
	protected final String argComma160 = ", ";
	protected final String argComma161 = ", ";
	protected final String argComma1622 = ", ";
	protected final String argComma163 = ", ";
	protected final String argComma164 = ", ";
	protected final String indent4V = lineSeparator + "    ";
	protected final String newKeyword22 = " = new ";
	protected final String openParenSpace2 = "( ";
	protected final String argComma165 = ", ";
	protected final String argComma166 = ", ";
	protected final String indent4W = lineSeparator + "    ";
	protected final String newKeyword23 = " = new ";
	protected final String thisParenOpen18 = "( this, ";
	protected final String argComma167 = ", ";
	protected final String argComma168 = ", ";
	protected final String argComma169 = ", ";
	protected final String argComma170 = ", ";
	protected final String argComma171 = ", ";
	protected final String closeParenSpace1 = " )";
	protected final String openBrace1 = " {";
	protected final String overrideAnnotation1 = lineSeparator + "      @Override";
	protected final String updateMethodHeader = lineSeparator + "      public void update() {";
	/**
	 * The generated override first applies the dynamic parameters and then calls
	 * super.updateDynamicProperties(publicOnly).
	 */
	protected final String updateDynamicPropertiesHeader = lineSeparator + "      public void updateDynamicProperties(boolean publicOnly) {";
	protected final String dynamicParamsPrefix = lineSeparator + "        _";
	protected final String dynamicParamsSuffix = "_SetDynamicParams_xjal( this );";
	protected final String superUpdateDynamicCall = lineSeparator + "        super.updateDynamicProperties(publicOnly);";
	protected final String closeBrace1 = lineSeparator + "      }";
	protected final String overrideAnnotation2 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6A = lineSeparator + "      ";
	/**
	 * The generated onClick returns whatever onShapeClick returns for the inserted arguments and
	 * the click coordinates.
	 */
	protected final String onClickHeader = lineSeparator + "      public boolean onClick( double clickx, double clicky ) {" + lineSeparator + "        return onShapeClick( ";
	protected final String argComma1722 = ", ";
	protected final String onClickFooter = ", clickx, clicky );" + lineSeparator + "      }";
	protected final String overrideAnnotation3 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6B = lineSeparator + "      ";
	protected final String onDrawHeader = lineSeparator + "      public void onDraw( Panel panel, Graphics2D graphics ) {" + lineSeparator + "        onShapeGroupDraw( ";
	protected final String argComma173 = ", ";
	protected final String onDrawFooter = ", panel, graphics );" + lineSeparator + "      }";
	protected final String overrideAnnotation4 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6C = lineSeparator + "      ";
	protected final String actionHeader = lineSeparator + "      public void action(){" + lineSeparator + "        executeShapeControlAction( ";
	protected final String argComma174 = ", ";
	/**
	 * valueArg and valuesArg are alternatives, giving either a single value or a values argument
	 * to executeShapeControlAction.
	 */
	protected final String valueArg = ", value";
	protected final String valuesArg = ", values";
	protected final String actionFooter = " );" + lineSeparator + "      }";
	protected final String overrideAnnotation5 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6D = lineSeparator + "      ";
	/**
	 * The header takes selectedIndices and programmatically and forwards both unchanged through
	 * selectionChangedFooter.
	 */
	protected final String onSelectionChangedHeader = lineSeparator + "      public void onSelectionChanged_xjal( int[] selectedIndices, boolean programmatically ) {";
	protected final String indent8C = lineSeparator + "        ";
	/**
	 * The call is qualified with an outer class name and ".this", so it goes to the enclosing
	 * instance. An unqualified call inside the anonymous override would call the override itself.
	 */
	protected final String selectionChangedCallPrefix = ".this.onSelectionChanged_xjal( ";
	protected final String argComma175 = ", ";
	protected final String selectionChangedFooter = ", selectedIndices, programmatically );" + lineSeparator + "      }";
	protected final String overrideAnnotation6 = lineSeparator + lineSeparator + "      @Override";
	protected final String indent6E = lineSeparator + "      ";
	protected final String onItemRemovedHeader = lineSeparator + "      public void onItemRemoved_xjal( int removedIndex, boolean programmatically ) {";
	protected final String indent8D = lineSeparator + "        ";
	/**
	 * This uses the same outer ".this" qualification as the selection callback, so that
	 * onItemRemoved_xjal reaches the enclosing instance and does not recurse.
	 */
	protected final String itemRemovedCallPrefix = ".this.onItemRemoved_xjal( ";
	protected final String argComma176 = ", ";
	protected final String itemRemovedFooter = ", removedIndex, programmatically );" + lineSeparator + "      }";
	protected final String setValueToDefaultHeader = lineSeparator + lineSeparator + "      @Override" + lineSeparator + "      public void setValueToDefault() {";
	/**
	 * The default-value lines use two tabs for indentation, while the surrounding generated
	 * methods use spaces.
	 */
	protected final String setSelectedDefaultLine = lineSeparator + "\t\tsetSelected( getShapeControlDefaultValueBoolean( ";
	protected final String argComma177 = ", ";
	protected final String defaultLineEnd1 = " ) );";
	protected final String setTextDefaultLine = lineSeparator + "\t\tsetText( getShapeControlDefaultValueString( ";
	protected final String argComma178 = ", ";
	protected final String defaultLineEnd2 = " ) );";
	protected final String setValueStringDefaultLine = lineSeparator + "\t\tsetValue( getShapeControlDefaultValueString( ";
	protected final String argComma179 = ", ";
	protected final String defaultLineEnd3 = " ) );";
	protected final String setValueIntDefaultLine = lineSeparator + "\t\tsetValue( getShapeControlDefaultValueInt( ";
	protected final String argComma180 = ", ";
	protected final String defaultLineEnd4 = " ) );";
	/**
	 * Of the default-value setters, only the double variant wraps its default in limit( getMin(),
	 * ..., getMax() ). The other setters pass their default straight through.
	 */
	protected final String setValueDoubleDefaultLine = lineSeparator + "\t\tsetValue( limit( getMin(), getShapeControlDefaultValueDouble( ";
	protected final String argComma181 = ", ";
	protected final String defaultLineEnd5 = " ), getMax() ) );";
	protected final String closeBrace2 = lineSeparator + "      }";
	protected final String lineSeparatorRef5 = lineSeparator;
	protected final String indent6F = lineSeparator + "      ";
	/**
	 * The parameter type is inserted after the open parenthesis, and customSelectQueueBodyStart
	 * then supplies " serviceUnit) {".
	 */
	protected final String customSelectQueueHeader1 = lineSeparator + "      public QueuePath customSelectQueue(";
	protected final String customSelectQueueBodyStart = " serviceUnit) {" + lineSeparator + "        return _";
	protected final String customSelectQueueBodyEnd = "_customSelectQueue_xjal( serviceUnit );" + lineSeparator + "      }";
	protected final String lineSeparatorRef6 = lineSeparator;
	protected final String indent6G = lineSeparator + "      ";
	/**
	 * Same as queuePriorityHeader2, but queuePriorityBodyEnd1 puts spaces inside the call
	 * parentheses and queuePriorityBodyEnd2 does not.
	 */
	protected final String queuePriorityHeader1 = lineSeparator + "      public int queuePriority(QueuePath queue) {" + lineSeparator + "        return _";
	protected final String queuePriorityBodyEnd1 = "_queuePriority_xjal( queue );" + lineSeparator + "      }";
	protected final String lineSeparatorRef7 = lineSeparator;
	protected final String indent6H = lineSeparator + "      ";
	protected final String customSelectQueueHeader2 = lineSeparator + "      public QueuePath customSelectQueue() {" + lineSeparator + "        return _";
	protected final String customSelectQueueBodyEnd2 = "_customSelectQueue_xjal();" + lineSeparator + "      }";
	protected final String lineSeparatorRef8 = lineSeparator;
	protected final String indent6I = lineSeparator + "      ";
	protected final String queuePriorityHeader2 = lineSeparator + "      public int queuePriority(QueuePath queue) {" + lineSeparator + "        return _";
	protected final String queuePriorityBodyEnd2 = "_queuePriority_xjal(queue);" + lineSeparator + "      }";
	protected final String lineSeparatorRef9 = lineSeparator;
	protected final String indent6J = lineSeparator + "      ";
	protected final String customColorHeader = lineSeparator + "      public Color customColor(double density) {" + lineSeparator + "        return _";
	protected final String customColorBodyEnd = "_customColor_xjal(density);" + lineSeparator + "      }";
	/**
	 * This closing brace is indented four spaces, one level out from the six-space methods, and
	 * ends the anonymous class body opened after " {".
	 */
	protected final String closeBrace3 = lineSeparator + "    }";
	protected final String semicolon22 = ";";

    public long counter;
    private static int[] lightTypeOrdinals;

	/**
	 * This is synchronized because the override travels through a static field: two overlapping
	 * calls could otherwise build an instance with the other call's separator. A null argument
	 * leaves the override null, so the instance uses the line.separator system property. For
	 * example, create("\n") gives indent122 the value "\n" followed by twelve spaces.
	 */
	public static synchronized ChartSourceTemplates create(String lineSeparator) {

        lineSeparatorOverride = lineSeparator;
        ChartSourceTemplates generator = new ChartSourceTemplates();
	    // The override is reset so that a later plain new ChartSourceTemplates() falls back to the
	    // system property instead of the last value passed in.
	    lineSeparatorOverride = null;
	    return generator;
    }

	/**
	 * This returns the per-instance value fixed at construction, not the static override, so it
	 * stays the same after create() resets the override.
	 */
	@Override
	protected String getLineSeparator() {

		return lineSeparator;
    }
}
