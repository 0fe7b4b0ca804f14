{"views": [
  {"name": "totalcount", "type": "Label", "left": 0, "top": 0, "width": 220, "height": 50, "text": " no filter selected", "textColor": "#FFFFFFFF", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FF808080"},
  {"name": "clearchecks", "type": "Button", "left": 220, "top": 0, "width": 100, "height": 50, "text": "Clear", "textSize": 14}
]}
