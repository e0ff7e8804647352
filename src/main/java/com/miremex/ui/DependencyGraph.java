package com.miremex.ui;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Nodes are addressed by their index in nodes, and node i depends on node j when j's name is in
 * i's dependency set. Names absent from the graph create no edge.
 */
public class DependencyGraph<T extends AbstractVariable> {
	// visit states
	private static final int STATE_UNVISITED = 0;
	private static final int STATE_VISITING = 1;
	private static final int STATE_DONE = 2;		                                        
		                                        
	public class GraphNode {
        // variables
		public T variable;
        public String name; // identifier, variable name or other id - for debugging, referencing

        public Set dependencies = null; // set of string (variable names)

        public int depth = 0;
        public int nodeCount = 0;
        public boolean dependsOn[] = null;  // dependency on other nodes by index

        private int visitState = STATE_UNVISITED;
       
        // constructor
        public GraphNode(String nameNode, Set deps, T varNode) {
        	name = nameNode;
        	variable = varNode;
        	dependencies = deps;
        }

        // graph operations
        //--------------------------------------------------
        /**
         * Matches dependencies names to actual dependencies indices in array
         */
        public void linkEdges(List nodes) {
            // Indices match final positions only if every node already exists, and every node
            // carrying a listed name gets an edge.
            nodeCount = nodes.size();
            dependsOn = new boolean[nodes.size()];
            for (int iNode = 0; iNode < nodes.size(); iNode++) {
            	GraphNode curNode = (GraphNode)nodes.get(iNode);
            	dependsOn[iNode] = dependencies.contains(curNode.name);
            }
        }

        /**
         * Recursive visitor function (depth-first traversal).
         * list - out, filled with full loop
         * returns - true if no loops in this subgraph
         */
        public boolean visit(int nodeIndex, List nodes, List loop) {
            boolean noLoop = true; // default
	
            // A node found in STATE_VISITING is on the current path, so a cycle closes there. Each
            // caller up the stack then adds itself until the closing node is reached again: for
            // A -> B -> C -> B, the loop becomes [B, C, B].
            switch (visitState) {
            case STATE_VISITING:
                // Loop detected
                noLoop = false;
            	loop.add(this); // error list
                break;
            case STATE_DONE:
                // do nothing
            	break;
            default: 
                {
                    visitState = STATE_VISITING; // mark open

                    // Visit all the vertices
            		boolean dependsOnNew[] = new boolean[nodeCount];
            		// Iterates a copy because orInto widens this.dependsOn during the loop. Once a
            		// node is done, its dependsOn holds every node reachable from it.
            		for (int iDep = 0; iDep < nodeCount; iDep++) {
            			dependsOnNew[iDep]= this.dependsOn[iDep];
            		}
            		
                    for (int iDep = 0; iDep < nodeCount; iDep++) {
                        if (dependsOnNew[iDep]) {
                        	GraphNode nodeDep = (GraphNode)nodes.get(iDep);
                            // Self-edges are caught by isAcyclic before any visit starts.
                            if (nodeDep == this) {
                                // self-references are skipped here
                                continue;
                            }

                            // indirect loop - visit and pass marker through
                            noLoop = nodeDep.visit(iDep, nodes, loop);
                    		if (!noLoop) {
                    			if (loop.get(0) != loop.get(loop.size() - 1) || loop.size() == 1)
                            		loop.add(this); // error list
                            	break; 
                            }
                            
                            // take over the dependencies of the visited node
                            orInto(nodeCount - 1, dependsOn, nodeDep.dependsOn);
                        }
                    }

                    // A node on a failed path is reset to unvisited rather than done, since done
                    // would mark its subgraph as loop-free.
                    if (noLoop) {
                        // done - no more edges
                        visitState = STATE_DONE; // mark closed
                    } else {
                        // not closed - can be visited again
                        visitState = STATE_UNVISITED;
                    }
                }
            }
		
            return noLoop;
        }

        private void orInto(int last, boolean[] dst, boolean[] src) {
            // last is inclusive, so nodeCount - 1 covers every index.
            for (int i = 0 ; i <= last ; i++) {
                dst[i] = dst[i] || src[i];
            }
        }
	}
	
	// dependency graph - main data
    private final ArrayList nodes;

    // result of the last isAcyclic() call
    private boolean acyclic = false;
     
    /**
     * Prepare graph from list of variables (sets number of nodes, list of dependencies for every node)
     * @param variables
     */
    public DependencyGraph(List<T> variables) {
        nodes = new ArrayList(variables.size());

    	for (Iterator<T> it = variables.iterator(); it.hasNext();) {
    		T var = it.next();
    		String name = var.getName();
    		if (name == null) {
    			// no node is created for a variable without a name
    			continue;
    		}
    		nodes.add(new GraphNode(name, var.getDependencies(), var));
    	}

    	// Edges are linked in a second pass, once every node has its final index.
    	for (Iterator it = nodes.iterator(); it.hasNext();) {
    		GraphNode node = (GraphNode)it.next();
    		node.linkEdges(nodes);
    	}
    }

    // graph operations
    //--------------------------------------------------
    
    /**
     * @param loop - out, reference to loop description - list of nodes in the cycle, maybe incomplete
     * @return true if acyclic
     */
    public boolean isAcyclic(List loop) {
        boolean acyclic = true;

        loop.clear();
        
    	// check on self-references
    	for (int inode = 0; inode < nodes.size(); inode++) {
    		GraphNode curNode = (GraphNode)nodes.get(inode);
    		// Self-references are checked first, and the loop then holds only that one node.
    		if (curNode.dependencies.contains(curNode.name)) {
    			// self-reference
    			acyclic = false;
            	loop.add(curNode); // error list
    			break;
    		}
    	}
    	
    	if (acyclic) {
	        for (int inode = 0; inode < nodes.size(); inode++) {
	            GraphNode curNode = (GraphNode)nodes.get(inode);
	            // Done nodes return at once, so each node is expanded at most once per successful
	            // pass. The scan stops at the first loop.
	            acyclic = curNode.visit(inode, nodes, loop);
        		if (!acyclic) {
        			break;
        		}
	        }
    	}

    	// Kept for orderNodesByDepth, which orders only after a successful check.
    	this.acyclic = acyclic;
    	return acyclic;
    }

    public void orderNodesByDepth(List verticesList) {
       	boolean changes = true;
        // The list is cleared even when nothing is ordered, so a graph that is not acyclic yields
        // an empty list.
        verticesList.clear();

        // only a graph found acyclic by isAcyclic() is ordered
        if (!acyclic) {
        	return;
        }

        // prepare new depths
		int lastNode = nodes.size() - 1;
		// Pushes each dependency below its dependent until nothing changes, which ends because the
		// graph is acyclic. If A depends on B and B on C, their depths become 0, -1 and -2, and
		// regroupByDepth yields C, B, A.
		for (; changes; ) {
			changes = false;
    		for (int i = 0; i <= lastNode; i++) {	      
    			GraphNode inode = (GraphNode)nodes.get(i);
    			for (int idep = 0; idep <= lastNode; idep++) {
    				if (inode.dependsOn[idep]) {    					
    		        	GraphNode idepNode = (GraphNode)nodes.get(idep);
    					if (idepNode.depth >= inode.depth) {
    						changes = true;
    						idepNode.depth = inode.depth - 1;
    					}
    				}
    			}
    		}
		}

		// pack to groups of the same depth
		regroupByDepth( ); 

		for (int i = 0; i <= lastNode; i++) {
			verticesList.add(((GraphNode)nodes.get(i)).variable);
		}
    }

    /**
     * Reorders the nodes by depth, deepest first, keeping the order
     * of nodes of the same depth.
     */
    private void regroupByDepth( ) {
    	int maxNeg = 0;
		int lastNode = nodes.size() - 1;
    	// lowest depth
    	for (int i = 0; i <= lastNode; i++) {
    		GraphNode curNode = (GraphNode)nodes.get(i);
    		if (curNode.depth < maxNeg) {
    			maxNeg = curNode.depth;
    		}
    	}
    	
    	// When every depth is 0, no node depends on another and the built order stays.
    	if (0 == maxNeg) { return; } // all in place already

    	// ensure maxNeg positive
    	maxNeg = Math.abs(maxNeg);
    	
    	// prepare holder of right size
    	Vector[] algebraicLevels = new Vector[maxNeg + 1];
    	
    	// put down nodes of the same depth 
		for (int i = 0; i <= lastNode; i++) {
    		GraphNode curNode = (GraphNode)nodes.get(i);
    		// Depths are never positive, so the absolute value is the bucket index.
    		int level = Math.abs(curNode.depth);
    		if (algebraicLevels[level] == null) {
    			algebraicLevels[level] = new Vector();
    		}
    		algebraicLevels[level].add(curNode);
    	}
		
		// pack to initial array
		nodes.clear();
    	// Deepest first, so each variable follows everything it depends on; nodes of equal depth
    	// keep their relative order.
    	for (int i = maxNeg; i >= 0; i--) {
			int lastLevel = algebraicLevels[i].size() - 1;
    		for (int j = 0; j <= lastLevel; j++) {
    			nodes.add(algebraicLevels[i].get(j));
    		}
    	}
    }

    
    // Loops resolution
    //------------------------------------------------------------
    /*
     * Joins the names of the nodes in the loop with " -> ".
     */
	public String describeCycle(List loop) {
		// draw loop information
        int maxIndex = loop.size() - 1;
        String loopString = ""; // description string - loop summary
        // An empty loop gives an empty string.
        for (int iLoop = 0; iLoop <= maxIndex; iLoop++) {
        	GraphNode curNode = (GraphNode)loop.get(iLoop);
            loopString += curNode.name;
            if (iLoop < maxIndex) {
                loopString += " -> ";
            }
        }
		return loopString;
	}
	
    public T pollNextNode(List loop) {
        GraphNode maxCompNode = null; // we're looking for the node with the highest priority
        T node = null;
        
        // get variable that is to be removed from array
        int maxIndex = loop.size() - 1;
        for (int iLoop = 0; iLoop <= maxIndex; iLoop++) {
			GraphNode curNode = (GraphNode)loop.get(iLoop);
        	// The strict comparison keeps the earliest node on ties.
        	if (maxCompNode == null || curNode.variable.hasPriorityOver(maxCompNode.variable)) { 
        		maxCompNode = curNode; 
        	}
        }
	
        if (maxCompNode != null) {
        	// Removal shifts the indices that the dependsOn arrays still refer to;
        	// AlgebraicLoopReporter builds a new graph after each call.
        	nodes.remove(maxCompNode);
        	node = maxCompNode.variable;
        }
        
        return node;
    }		

	public static PrintWriter debugOutput = null;
}
