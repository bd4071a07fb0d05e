/*
 * Builds the list of exercises for one posture number. It parses the bundled programdata.xml asset
 * and keeps only the program elements whose postureno attribute matches the number passed in. From
 * each of those it collects the name attribute and text of five fixed exercise children. The names
 * go to a BindProgramData adapter on the list view. The texts stay in a parallel list that a tap
 * reads by position to open ProgramDescription inside the parent TabGroupActivity. The posture
 * number survives recreation through onSaveInstanceState.
 */
package posture.checker.items;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListPrograms extends Activity {
	
	    /**
	     * Attribute on each program element that is compared, ignoring case, with the posture
	     * number.
	     */
	    static final String KEY_ATTR = "postureno";
	    static final String KEY_TAG = "program";
	    static final String KEY_upperback = "upperback";
	    static final String KEY_seatedbenchpress = "seatedbenchpress";
	    static final String KEY_seatedrowing = "seatedrowing";
	    static final String KEY_crunches = "crunches";
	    static final String KEY_backextension = "backextension";
	    static final String KEY_NAME = "name";
	    static final String KEY_DESCRIPTION = "description";
	    ListView listPrograms; 
	    List<HashMap<String,String>> programsDataCollection;
	    private String postureNo = null;

	    BinderDataPrograms adapter = null;
	    
	    /**
	     * namelist and descriptionlist grow in lockstep, five entries per matching program, so
	     * index i in both refers to the same exercise element; the click handler depends on this.
	     */
	    ArrayList<String> namelist = new ArrayList<String>();
	    ArrayList<String> descriptionlist = new ArrayList<String>();
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.list_programs);
	        
	        // A fresh start reads the number from the launching intent's extras, while a
	        // recreation reads what onSaveInstanceState stored. Without extras the number stays
	        // null.
	        if (savedInstanceState == null) {
	    		Bundle extras = getIntent().getExtras(); 
	    		if(extras == null) {
	    			postureNo = null;
	    		} else {
	    			postureNo = extras.getString("postureno");
	    		}
	    	} else {
	    		postureNo = (String) savedInstanceState.getSerializable("postureno");
	    	}
	        
	        // String.valueOf turns a null number into the text null for the log.
	        Log.d("POSTURENo",String.valueOf(postureNo));
	        
	        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(getAssets().open("programdata.xml"));
        
            programsDataCollection = new ArrayList<HashMap<String, String>>();
            // Normalizing merges adjacent text nodes, so the first child of each exercise element
            // read below holds its whole text.
            doc.getDocumentElement().normalize();       
            NodeList programsList = doc.getElementsByTagName(KEY_TAG);
            
            for (int i = 0; i < programsList.getLength(); i++) {
            	// chk is reset for every program, so only that program's own attributes decide
            	// whether it is kept.
            	boolean chk = false;
            	Node programNode = programsList.item(i);
                if (programNode.getNodeType() == Node.ELEMENT_NODE) {
                	NamedNodeMap attributes = programNode.getAttributes();
                    for (int attrIndex = 0; attrIndex < attributes.getLength(); attrIndex++) {
                    	Node theAttribute = attributes.item(attrIndex);
                    	if(KEY_ATTR.equalsIgnoreCase(theAttribute.getNodeName())) {
                    		// equalsIgnoreCase returns false for a null argument, so when no
                    		// posture number arrived no program matches and the list stays empty.
                    		if(theAttribute.getNodeValue().equalsIgnoreCase(postureNo)){
                    			chk = true;
                    			Log.d("POSTURE", "FOUND");
                    		} 
                    	}
                    }
                    
                    if(chk) {
                    	HashMap<String,String> map = new HashMap<String,String>();
                    	Element programElement = (Element) programNode;
                    
	                    // For each exercise tag only the first element found under the program is
	                    // read: its name attribute goes to namelist and its first child's trimmed
	                    // value to descriptionlist. If a program lacks one of the tags, item(0) is
	                    // null and the dereference throws. The generic catch below then logs it,
	                    // and the list is left without an adapter.
	                    NodeList upperbackList = programElement.getElementsByTagName(KEY_upperback);
	                    Element firstUpperbackElement = (Element) upperbackList.item(0);
	                    NodeList textUpperbackList = firstUpperbackElement.getChildNodes();
	                    map.put("name_NAME", firstUpperbackElement.getAttribute(KEY_NAME));
	                    map.put(KEY_NAME, textUpperbackList.item(0).getNodeValue().trim());
	                    namelist.add(firstUpperbackElement.getAttribute(KEY_NAME));
	                    descriptionlist.add(textUpperbackList.item(0).getNodeValue().trim());
	                    
	                    // Same pattern for the seated bench press, second in each program's group
	                    // of five.
	                    NodeList benchpressList = programElement.getElementsByTagName(KEY_seatedbenchpress);
	                    Element firstBenchpressElement = (Element) benchpressList.item(0);
	                    NodeList textBenchpressList = firstBenchpressElement.getChildNodes();         
	                    map.put(KEY_NAME, textBenchpressList.item(0).getNodeValue().trim());
	                    Log.d("POSTURENo",firstBenchpressElement.getAttribute(KEY_NAME));
	                    map.put("name_NAME", firstUpperbackElement.getAttribute(KEY_NAME));
	                    namelist.add(firstBenchpressElement.getAttribute(KEY_NAME));
	                    descriptionlist.add(textBenchpressList.item(0).getNodeValue().trim());
	                    
	                    NodeList rowingList = programElement.getElementsByTagName(KEY_seatedrowing);
	                    Element firstRowingElement = (Element) rowingList.item(0);
	                    NodeList textRowingList = firstRowingElement.getChildNodes();
	                    map.put(KEY_NAME, textRowingList.item(0).getNodeValue().trim());
	                    map.put("name_NAME", firstUpperbackElement.getAttribute(KEY_NAME));
	                    namelist.add(firstRowingElement.getAttribute(KEY_NAME));
	                    descriptionlist.add(textRowingList.item(0).getNodeValue().trim());
	                    
	                    NodeList crunchesList = programElement.getElementsByTagName(KEY_crunches);
	                    Element firstCrunchesElement = (Element) crunchesList.item(0);
	                    NodeList textCrunchesList = firstCrunchesElement.getChildNodes();
	                    map.put(KEY_NAME, textCrunchesList.item(0).getNodeValue().trim());
	                    map.put("name_NAME", firstUpperbackElement.getAttribute(KEY_NAME));
	                    namelist.add(firstCrunchesElement.getAttribute(KEY_NAME));
	                    descriptionlist.add(textCrunchesList.item(0).getNodeValue().trim());
	                    
	                    NodeList backextList = programElement.getElementsByTagName(KEY_backextension);
	                    Element firstbackextElement = (Element) backextList.item(0);
	                    NodeList textbackextList = firstbackextElement.getChildNodes();
	                    map.put(KEY_NAME, textbackextList.item(0).getNodeValue().trim());
	                    map.put("name_NAME", firstUpperbackElement.getAttribute(KEY_NAME));
	                    namelist.add(firstbackextElement.getAttribute(KEY_NAME));
	                    descriptionlist.add(textbackextList.item(0).getNodeValue().trim());
	                    
	                    programsDataCollection.add(map);
                    }
                }
                
            }
            
            BindProgramData bindData = new BindProgramData(this,namelist);
            listPrograms= (ListView)findViewById(R.id.listPrograms);
			listPrograms.setAdapter(bindData);
			
			// Example: with two matching programs the lists hold ten entries, and tapping position
			// 7 sends the second program's seated rowing text (5 upper back, 6 bench press, 7
			// rowing).
			listPrograms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    		// The intent is built on the parent activity and handed to the
		    		// TabGroupActivity parent, so this screen must run inside such a parent or the
		    		// cast fails.
		    		Intent previewMessage = new Intent(ListPrograms.this.getParent(), ProgramDescription.class);
					previewMessage.putExtra(KEY_DESCRIPTION, descriptionlist.get(position));
					((TabGroupActivity)getParent()).startChildActivity("ProgramsDesciption",previewMessage);
		    	}
	        });		
				
        } catch (IOException ex) {
        	// Covers a missing or unreadable asset; any other failure, including parse errors and
        	// missing exercise tags, falls to the next catch.
        	Log.e("Error", ex.getMessage());    
        } catch (Exception ex) {
        	Log.e("Error", "Loading exception");
        }   
	    
	}
	
	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        // onCreate reads it back when the screen is recreated.
	        outState.putString("postureno", postureNo);
	    }

}
