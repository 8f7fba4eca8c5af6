/*
 * Converts between PropertyHolder objects and JSON, picking how to handle each property by the
 * numeric type its Property reports. populateFromJson reads every property by name from a
 * JSONObject and recurses for nested holders and arrays of holders. The scale argument is passed
 * down to the image properties. toJsonString builds the text by string concatenation, recursing
 * the same way for nested holders, holder arrays and vectors. OutOfMemoryError and
 * NumberFormatException leave populateFromJson. Any other exception is printed, and the item comes
 * back with the properties before the failing one set.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinder  {
	public static PropertyHolder populateFromJson(PropertyHolder item,JSONObject json, int scale) 
	{
		int i = 0;
		try{

		int count = item.getProperties().length;
		for(i = 0; i < count;i++){
			Property field = item.getProperty(i);
			// The branches are tried in a fixed order, and the first type that matches decides how
			// the property is read.
			if(field.hasType(0)){
				item.setProperty(i,json.getString(field.getName()));
			}else if(field.hasType(1) ){
				item.setProperty(i,new Integer(json.getInt(field.getName())));
			}else if(field.hasType(4) ){
				item.setProperty(i,new Boolean(json.getBoolean(field.getName())));
			}else if(field.hasType(2)){
				// A missing or non-numeric double is stored as -1 rather than ending the whole
				// read.
				try
					{
					  item.setProperty(i,new Double(json.getDouble(field.getName())));
					}
				 catch(Exception e)
					{
						item.setProperty(i,new Double(-1));
					}
				
			}else if(field.hasType(5)){
				
				item.setProperty(i,new Long(json.getLong(field.getName())));
				
			}else if(field.hasType(10)){
				
				// Type 10 reads its nested holder from the same JSON object, not from a child
				// under the property name.
				item.setProperty(i,populateFromJson(null, json, scale));
				
			}else if(field.hasType(6)){
				
				// Type 6 takes the child object stored under the property name.
				JSONObject jobj = json.getJSONObject(field.getName());
				
				item.setProperty(i,populateFromJson(null, jobj , scale));
				
			}else if(field.hasType(9)){
									
				JSONArray array = json.getJSONArray(field.getName());
				PropertyHolder[] items = new PropertyHolder[array.length()];
				
				// Every element must be a JSON object. Anything else throws JSONException, which
				// the outer catch prints, so this property and all later ones stay unset.
				for (int j = 0; j< items.length; j++) {
					Object jobj = array.get(j);
					
					if (jobj instanceof JSONObject) {
						items[j] = populateFromJson(null, (JSONObject) jobj, scale);
			        } else {
			            throw new JSONException("JSONArray[" + j + "] is not a JSONObject.");
			        }
					
				}
				
				item.setProperty(i,items); 
				
			}else if(field.hasType(11)){
									
				JSONArray array = json.getJSONArray(field.getName());
				int[] items = new int[array.length()];
				
				for (int i1 = 0; i1< items.length; i1++) {
					
					// Each element is parsed through its string form, so both 7 and "7" give 7. A
					// value such as 2.5 throws NumberFormatException, which reaches the caller.
					items[i1] = Integer.parseInt( array.get(i1).toString());
					
				}
				
				item.setProperty(i,items);
				
			}else if(field.hasType(13)){
									
				JSONArray array = json.getJSONArray(field.getName());
				String[] items = new String[array.length()];
				
				for (int i1 = 0; i1< items.length; i1++) {
					
					items[i1] = array.get(i1).toString();
					
				}
				
				item.setProperty(i,items);
				
			}else if(field.hasType(12)){
				
			    	JSONObject jobj = json.getJSONObject(field.getName());
					
					// The JSON is read into a new RgbPaint, and only its shape is stored in the
					// property.
					item.setProperty(i,((RgbPaint)populateFromJson(new RgbPaint(), jobj, scale)).getShape()); 
				
			}else if(field.hasType(8)){
				// Any failure in this branch, a NumberFormatException included, is caught here and
				// the fallback image is loaded instead. For this property, then, a bad value never
				// reaches the caller.
				try{
						
				JSONArray array = json.getJSONArray(field.getName());
				int[] items = new int[array.length()];
				
				for (int i1 = 0; i1< items.length; i1++) {
					
					items[i1] = Integer.parseInt( array.get(i1).toString());
					
				}
					// the previous property holds the scale factor for the image size
					item.setProperty(i,PixelImage.scale(items, scale, new Double(scale * (Double)item.getPropertyValue(i-1)).intValue()));
					
				} catch(Exception e){
					String imagePath = "/res/x.png";
					item.setProperty(i,PixelImage.load(imagePath));
				}
			}
			
		}
		}catch(OutOfMemoryError e){
			
			// These two are rethrown so the caller sees them. The catch below prints every other
			// exception and stops at the property that failed.
			throw e;
			
		}catch(NumberFormatException e){
			throw e;
			
		}catch(Exception e){
			
			e.printStackTrace();
			
		}
		
		return item;
		
	
	}
	
	/**
	 * With omitRootTree true the braces are left off, giving a bare list of members that can be
	 * joined into another object.
	 */
	public static String toJsonString(PropertyHolder item,boolean omitRootTree)
	{
		String result = "";
		
		
			if(!omitRootTree)
			result = "{";
		
		int count = item.getProperties().length;
		

		for(int i = 0; i < count ;i++){
			if(item.getProperty(i).hasType(1)){
				
				result += "\"" + item.getProperty(i).getName() + "\":" + ((Integer)item.getPropertyValue(i)).intValue();

			}else if (item.getProperty(i).hasType(0)){
				result += "\"" + item.getProperty(i).getName() + "\":"+JSONObject.quote(String.valueOf(item.getPropertyValue(i)));
				
			}else if (item.getProperty(i).hasType(4)){
				
				// Booleans are written as quoted strings such as "true", not as JSON literals.
				result +=   "\"" + item.getProperty(i).getName() + "\":\"" + ((Boolean) item.getPropertyValue(i)).booleanValue() + "\"" ;
				
			}else if (item.getProperty(i).hasType(2)){
				
				result +=  "\"" + item.getProperty(i).getName() + "\":" + ((Double) item.getPropertyValue(i)).doubleValue();
				
			}else if (item.getProperty(i).hasType(3)){
				
				// The float branch exists only here; populateFromJson has no branch for this type.
				result +=  "\"" + item.getProperty(i).getName() + "\":" + ((Float) item.getPropertyValue(i)).floatValue();
				
			}else if (item.getProperty(i).hasType(5)){
				
				result += "\"" + item.getProperty(i).getName() + "\":" + ((Long) item.getPropertyValue(i)).longValue();
				
			}else if (item.getProperty(i).hasType(0)){
				result +=  "\"" + item.getProperty(i).getName() + "\":\""+((Integer)item.getPropertyValue(i)).intValue()+"\"";
				
			}else if (item.getProperty(i).hasType(11)){
				 
				result += "\"" + item.getProperty(i).getName() + "\":[";
				int vals[] = (int[]) item.getPropertyValue(i);
				for(int j=0;j < vals.length;j++){
									
						if(j == vals.length - 1){
							result += vals[j] ;
						}else{
							result += vals[j] + ",";
						}
					
				}
				
				result += "]";
				
			}else if (item.getProperty(i).hasType(13)){
				
				result += "\"" + item.getProperty(i).getName() + "\":[";
				String vals[] = (String[]) item.getPropertyValue(i);
				for(int j=0;j < vals.length;j++){
									
						if(j == vals.length - 1){
							result += JSONObject.quote(vals[j]) ;
						}else{
							result += JSONObject.quote(vals[j]) + ",";
						}
					
				}
				
				result += "]";
			}else if (item.getProperty(i).hasType(9)){
				result += "\"" + item.getProperty(i).getName() + "\":[";
				
				PropertyHolder vals[] = (PropertyHolder[]) item.getPropertyValue(i);
				for(int j=0;j < vals.length;j++){
						if(j == vals.length - 1){
							result += toJsonString(vals[j],false);
						}else{
							result += toJsonString(vals[j],false) + ",";
						}
					
				}
				
				result += "]";
				
				
			}else if (item.getProperty(i).hasType(6)){
				result += "\"" + item.getProperty(i).getName() + "\":";
				
				PropertyHolder vals = (PropertyHolder) item.getPropertyValue(i);
							result += toJsonString(vals,false);
				
			}else if (item.getProperty(i).hasType(12)){
				result += "\"" + item.getProperty(i).getName() + "\":";
				
				// The loader keeps only the RgbPaint's shape, so the paint is rebuilt from it.
				PixelImage shape = (PixelImage) item.getPropertyValue(i);
				RgbPaint vals = new RgbPaint();
				vals.setProperty(RgbPaint.PROPERTY_RGB, shape.getPixels());
				vals.setProperty(RgbPaint.PROPERTY_X, new Integer(shape.getWidth()));
				vals.setProperty(RgbPaint.PROPERTY_Y, new Integer(shape.getHeight()));
				result += toJsonString(vals,false);
				
			}else if (item.getProperty(i).hasType(8)){
				result += "\"" + item.getProperty(i).getName() + "\":";
				
				// The image is written as its pixels, the array the loader reads.
				PixelImage vals = (PixelImage) item.getPropertyValue(i);
				// The image is written as its pixel array, the same form the type 8 branch of
				// populateFromJson reads back.
				result += new JSONArray(vals.getPixels()).toString();
				
			}else if (item.getProperty(i).hasType(7)){
				// A Vector of holders is written as an array of nested objects.
				result += "\"" + item.getProperty(i).getName() + "\":[";
				
				java.util.Vector vals = (java.util.Vector) item.getPropertyValue(i);
				for(int j=0;j < vals.size();j++){

					PropertyHolder obj = (PropertyHolder)vals.elementAt(j);
						if(j == vals.size() - 1){
							result += toJsonString(obj,false);
						}else{
							result += toJsonString(obj,false) + ",";
						}
					
				}
				
				result += "]";
				
			}
		
		// A comma follows every property except the last, so three properties give a,b,c. A
		// property that matches no branch adds only its comma.
		if(i != count-1)
			result += ",";
		}
		
		if(!omitRootTree)
		result += "}";
		  
		return result;
		
	}
}
